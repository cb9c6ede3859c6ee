/*
 * Checks how the limit slots of RouletteTableInfo and SeDieTableInfo store limits and build their
 * labels.
 */
package ca.ct.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableInfoLimitTest {

	@Test
	public void limitSlotsBuildTheirLabelAndIgnoreNull() {
		RouletteTableInfo roulette = new RouletteTableInfo();
		RouletteLimit rouletteLimit = new RouletteLimit(10, 500);
		roulette.setRouletteLimit1(rouletteLimit);
		roulette.setRouletteLimit4(new RouletteLimit(0, 0));
		// Setting null keeps the earlier limit, as assertSame shows, and the label is built as min
		// - max.
		roulette.setRouletteLimit1(null);
		assertSame(rouletteLimit, roulette.getRouletteLimit1());
		assertEquals("10 - 500", roulette.getLimitIndex1());
		assertEquals("0 - 0", roulette.getLimitIndex4());

		SeDieTableInfo seDie = new SeDieTableInfo();
		SeDieLimit seDieLimit = new SeDieLimit(5, 200);
		seDie.setSeDieLimit1(seDieLimit);
		seDie.setSeDieLimit3(new SeDieLimit(20, 800));
		seDie.setSeDieLimit1(null);
		assertSame(seDieLimit, seDie.getSeDieLimit1());
		assertEquals("5 - 200", seDie.getLimitIndex1());
		assertEquals("20 - 800", seDie.getLimitIndex3());
		// A slot never set has no label at all, null rather than 0 - 0.
		assertEquals(null, seDie.getLimitIndex2());
	}
}
