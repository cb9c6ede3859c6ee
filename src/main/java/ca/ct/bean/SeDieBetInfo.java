package ca.ct.bean;

/**
 * The bets placed on a table of this game.
 */
public class SeDieBetInfo {
}
