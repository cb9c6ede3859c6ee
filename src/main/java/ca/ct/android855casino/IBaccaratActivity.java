package ca.ct.android855casino;

/**
 * The table screen, as the insurance bet reports back to it.
 */
public interface IBaccaratActivity {

	/**
	 * The insurance of money that the server accepted on side "b" (banker) or "p" (player).
	 */
	void callBack(int money, String side);
}
