package com.sylarix.account.blsvr;

/**
 * PrpLchargefy Facade Base: BLPrpLchargefyFacade calls only its constructor, so nothing is added here.
 */
public class BLPrpLchargefyFacadeBase {
}
