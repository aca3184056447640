package com.sylarix.account.blsvr;

/**
 * PrpLlossfy Facade Base: BLPrpLlossfyFacade calls only its constructor, so nothing is added here.
 */
public class BLPrpLlossfyFacadeBase {
}
