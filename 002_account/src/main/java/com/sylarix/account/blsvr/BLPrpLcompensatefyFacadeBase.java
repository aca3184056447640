package com.sylarix.account.blsvr;

/**
 * PrpLcompensatefy Facade Base: BLPrpLcompensatefyFacade calls only its constructor, so nothing is added here.
 */
public class BLPrpLcompensatefyFacadeBase {
}
