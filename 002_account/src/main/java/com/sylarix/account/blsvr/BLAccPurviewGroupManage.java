/*
 * Replaces the permission-group records of one center and then rebuilds the permission string of
 * operators who have group assignments. The two-argument save deletes the center's AccPurviewGroup
 * rows and inserts the records held in blAccPurviewGroup. It then takes each distinct
 * operator/book combination in AccOperPurvGroup with PurviewFlag '0' and merges the digit strings
 * of its groups, keeping the larger digit at each position. The result is written to
 * AccUserPurview. The one-argument save runs the same work in its own transaction, so callers fill
 * the group object through getBLAccPurviewGroup before calling either form.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccOperPurvGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccPurviewGroupManage {
    /**
     * Holds the group records inserted by save, but the recalculation loop reuses it as a query
     * buffer, so after save it holds the last group looked up, not the saved records.
     */
    private BLAccPurviewGroup blAccPurviewGroup = new BLAccPurviewGroup();

    public BLAccPurviewGroupManage(){
    }

    /**
     * Returns the live field, not a copy, so records added through it are the ones save inserts.
     */
    public BLAccPurviewGroup getBLAccPurviewGroup() {
        return this.blAccPurviewGroup;
    }
    /*
     * 保存权限组信息，并按操作员的权限组重新计算用户权限 @param iCenterCode @throws UserException
     * @throws Exception
     */
    public void save(String iCenterCode) throws UserException, Exception {
        // The pool is opened here and closed in finally on every path; a UserException from the
        // inner save is rolled back and rethrown.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool, iCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Expects an open pool with a transaction already begun; commit or rollback is left to the
     * caller.
     */
    public void save(DbPool dbpool, String iCenterCode) throws UserException, Exception {
        String strWherePart = "";
        String strSQL = "";
        String CenterCode = iCenterCode;
        String OperatorCode = "";
        String AdminCenterCode = "";
        String AccBookType = "";
        String AccBookCode = "";
        int intCount = 0;
        BLAccOperPurvGroup blAccOperPurvGroupTemp =  new BLAccOperPurvGroup();
        BLAccOperPurvGroup blAccOperPurvGroup    =  new BLAccOperPurvGroup();
        BLAccPurviewInfo   blAccPurviewInfo      =  new BLAccPurviewInfo();
        try {
           // Deleting before inserting makes the center's group set exactly the records held in
           // blAccPurviewGroup, with no leftovers.
           strSQL = "Delete from AccPurviewGroup Where CenterCode='" + quoteText(CenterCode) +"'";
           dbpool.delete(strSQL);
           blAccPurviewGroup.save(dbpool);
           
            // This query has no CenterCode filter, so operators of every center are recalculated,
            // not only the center passed in.
            strSQL =    "Select Distinct CenterCode,OperatorCode,AdminCenterCode,AccBookType,AccBookCode From AccOperPurvGroup Where PurviewFlag='0'";

            ResultSet resultSetTemp = dbpool.query(strSQL);
            intCount = 0;
            while (resultSetTemp.next()) {
                AccOperPurvGroupSchema accOperPurvGroupSchema = new AccOperPurvGroupSchema();
                accOperPurvGroupSchema.setCenterCode(resultSetTemp.getString(1).trim());
                accOperPurvGroupSchema.setOperatorCode(resultSetTemp.getString(2).trim());
                accOperPurvGroupSchema.setAdminCenterCode(resultSetTemp.getString(3).trim());
                accOperPurvGroupSchema.setAccBookType(resultSetTemp.getString(4).trim());
                accOperPurvGroupSchema.setAccBookCode(resultSetTemp.getString(5).trim());
                blAccOperPurvGroupTemp.setArr(accOperPurvGroupSchema);
            }
            for(int n = 0;n<blAccOperPurvGroupTemp.getSize();n++){
                // CenterCode is overwritten per row here; the iCenterCode argument only affects
                // the delete above.
                CenterCode     = blAccOperPurvGroupTemp.getArr(n).getCenterCode();
                OperatorCode   = blAccOperPurvGroupTemp.getArr(n).getOperatorCode();
                AdminCenterCode= blAccOperPurvGroupTemp.getArr(n).getAdminCenterCode();
                AccBookType    = blAccOperPurvGroupTemp.getArr(n).getAccBookType();
                AccBookCode    = blAccOperPurvGroupTemp.getArr(n).getAccBookCode();
                 
                strWherePart = "CenterCode='"+quoteText(CenterCode) +"' AND OperatorCode='" + quoteText(OperatorCode)+"' AND AdminCenterCode='"+quoteText(AdminCenterCode) +
                                    "' AND AccBookType='"+ quoteText(AccBookType) +"' AND AccBookCode='"+ quoteText(AccBookCode) +"' Order By PurviewFlag";
                blAccOperPurvGroup.query(dbpool, strWherePart, 0);
                int intNum = 0;
                // The highest PurviewNo sets the string length; for example a top PurviewNo of 5
                // starts purview as "00000".
                strWherePart = "1=1 Order By PurviewNo DESC";
                blAccPurviewInfo.query(dbpool, strWherePart, 0);
                if (blAccPurviewInfo.getSize() > 0) {
                    // If AccPurviewInfo is empty, intNum stays 0 and the operator is given an
                    // empty permission string.
                    intNum = Integer.parseInt(blAccPurviewInfo.getArr(0).getPurviewNo().trim());
                }
                String purview = "";
                for (int i = 0; i < intNum; i++) {
                    purview = "0" + purview;
                }
                // Each assignment's admin center and book are mapped to a branch, and that
                // branch's center is where the group definition is looked up.
                for (int i = 0; i < blAccOperPurvGroup.getSize(); i++) {
                    strWherePart = "BranchCode='"+ quoteText(blAccOperPurvGroup.getArr(i).getAdminCenterCode().trim()) +
                                         "' And AccBookType='"+quoteText(blAccOperPurvGroup.getArr(i).getAccBookType())+
                                         "' And AccBookCode='"+quoteText(blAccOperPurvGroup.getArr(i).getAccBookCode())+"'";
                    BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
                    blAccBookBranch.query(dbpool, strWherePart,0);
                    // A missing branch or group aborts the whole recalculation with a
                    // UserException.
                    if(blAccBookBranch.getSize() == 0){
                        throw new UserException(-98,-1167,"","获取的blAccBookBranch的记录数为0!"); 
                    }
                    strWherePart = "CenterCode='"+quoteText(blAccBookBranch.getArr(0).getCenterCode().trim()) +"'";
                    strWherePart = strWherePart +" AND PurviewGroupCode='"+ quoteText(blAccOperPurvGroup.getArr(i).getPurviewGroupCode().trim())+"'";
                    blAccPurviewGroup.query(dbpool, strWherePart, 0);
                    if(blAccPurviewGroup.getSize() == 0){
                        throw new UserException(-98,-1167,"","获取的blAccPurviewGroup的记录数为0!"); 
                    }
                    String purview1 = blAccPurviewGroup.getArr(0).getPurviewPoint().trim();
                    // Merges by taking the larger digit per position, stopping at the shorter of
                    // intNum and the group string; for example "0100" merged with "1020" gives
                    // "1120".
                    for (int j = 0; j < intNum && j != purview1.length(); j++) {
                        if (Integer.parseInt(purview1.substring(j, j + 1))
                                > Integer.parseInt(purview.substring(j, j + 1))) {
                            purview = purview.substring(0, j)
                                    + purview1.substring(j, j + 1)
                                    + purview.substring(j + 1, purview.length());
                        }
                    }
                }
                // Only an existing AccUserPurview row is updated; if none matches, the UPDATE
                // changes zero rows and no row is created.
                strSQL = "Update AccUserPurview Set Purview='" + purview 
                                +"' Where CenterCode='" + quoteText(CenterCode)   + "'"
                                +" AND UserCode='"      + quoteText(OperatorCode) + "'" 
                                +" AND AdminCenterCode='"    + quoteText(AdminCenterCode) + "'" 
                                +" AND AccBookType='"   + quoteText(AccBookType) + "'"  
                                +" AND AccBookCode='"   + quoteText(AccBookCode) + "'";
                dbpool.update(strSQL);
            }
                    
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Doubles single quotes so values can sit inside SQL string literals; a null stays null and is
     * concatenated as the text null.
     */
    private static String quoteText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
