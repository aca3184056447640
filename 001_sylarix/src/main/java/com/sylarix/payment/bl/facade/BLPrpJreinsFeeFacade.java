/*
 * Reads reinsurance fee rows that have no voucher yet and drives voucher creation for them.
 * queryReinsFeeCollections opens its own connection, selects the matching rows and closes the
 * connection before it returns. transAccount opens a DbPool transaction and first calls
 * IntfReinsVoucherCreate.transAccount with the account-book, center, branch and operator codes,
 * which does not receive the pool. It then calls saveAccount with the pool, and commits, or rolls
 * back and rethrows, as one unit.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.sff.interf.gpic.IntfReinsVoucherCreate;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;

import java.util.ArrayList;
import java.util.Collection;

/*<p>Title: Payment Facade</p>
* <p>Description: ¹ıÊ¢×é·Ö±í³öÕËÉêÇëFacade</p>
*/

public class BLPrpJreinsFeeFacade extends BLPrpJreinsFeeFacadeBase {

    private static Logger logger = Logger.getLogger(BLPrpJreinsFeeFacade.
            class);

    /******************************************************
     * ²éÑ¯³öÕË¹ıÊ¢×é°ü·ç±íÖĞ¶àÌõ²¿Ì¯¼ÇÂ¼
     * @return
     * @throws Exception
     ******************************************************/

    public Collection queryReinsFeeCollections() throws Exception {
        // A row qualifies only when VoucherNo is null and a PrpDartItem row shares its OptType,
        // AccType and TreatyType and has AccItemCode '99'.
        String conditions = " EXISTS (SELECT 1 FROM PrpDartItem WHERE PrpJreinsFee.OptType = PrpDartItem.OptType"
                + " AND PrpJreinsFee.AccType = PrpDartItem.AccType"
                + " AND PrpJreinsFee.TreatyType = PrpDartItem.Treatytype"
                + " AND  PrpDartItem.AccItemCode = '99') and VoucherNo is null";
        // Replaced by the action's result. On failure the exception is rethrown, so this empty
        // list is never returned in that case.
        Collection prpJreinsFeeDtos = new ArrayList();

        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new
                BLPrpJreinsFeeAction();
        try {
            dbManager.open("visaDataSource");
            prpJreinsFeeDtos = blPrpJreinsFeeAction.findByConditions(dbManager,
                    conditions);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbManager.close();
        }
        return prpJreinsFeeDtos;
    }

    /******************************************************
     * ÉæÀÔ´¦Àí¡¢×ª»¯µ½MAIN¿â¡¢´æ´¢¡¢Áô»§¡¢Ğ£ÑéÓÃ
     * @param iAccBookType ÕËÌ×ÀàĞÍ
     * @param iAccBookCode ÕËÌ×±àÂë
     * @param iCenterCode  ÖĞĞÄ±àÂë
     * @param iBranchCode  ·Ö¹«Ë¾±àÂë
     * @param iOperatorCode ÓÃ»§±àÂë
     * @throws Exception
     ******************************************************/

    public void transAccount(String iAccBookType, String iAccBookCode,
                             String iCenterCode, String iBranchCode,
                             String iOperatorCode
    ) throws Exception {
        IntfReinsVoucherCreate intfReinsVoucherCreate = new
                IntfReinsVoucherCreate();
       
        DbPool dbpool = new DbPool();
        // Opened before the try block, so a failure to open throws without reaching the rollback
        // or the close.
        dbpool.open("visaDataSource");
        try {
            dbpool.beginTransaction();
            /**
             * ¹ıÊ¢×é·Ö£¨ÕË»§×Ö¶Î£¬³Ðı±í£ºPrpJreinsFee£©Ã¿Ò»ÌõÉú³É´æ´¢Ò»ÌõÕËÒï±í¼ÇÂ¼
             */
            intfReinsVoucherCreate.transAccount(iAccBookType, iAccBookCode,
                    iCenterCode, iBranchCode
                    , iOperatorCode);
            /**
             * »ã×Ü£º´æ´¢£¨ÕË»§×Ö¶Î£¬³Ğ±ı±í£ºAccVoucherTempµÇ¼Ç¿â±í¼ÇÂ¼£©
             */
            intfReinsVoucherCreate.saveAccount(dbpool);
            // Commits only after both calls return. An exception from either one is caught, rolled
            // back, printed and rethrown.
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            ex.printStackTrace();
            throw ex;
        } finally {
            dbpool.close();
        }

    }

}
