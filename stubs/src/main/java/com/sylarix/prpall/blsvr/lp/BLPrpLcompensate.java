package com.sylarix.prpall.blsvr.lp;

/**
 * Stand-in for the policy and claims system (prpall): the compensations (claim settlements) of its
 * table PrpLcompensate. The program only makes one and reads single compensations through
 * DBPrpLcompensate, so it has no members of its own.
 */
public class BLPrpLcompensate {
}
