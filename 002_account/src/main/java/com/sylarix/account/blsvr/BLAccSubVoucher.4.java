package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSubVoucher {

    private Vector schemas = new Vector();
    
    /**
     * 按「核算项目、借贷方向、币别、F26」分组求和, 不返回 cResultSet 数据集对象。
     */
    public void querySumWithMain (DbPool dbPool, String iWherePart)
            throws UserException, Exception {
    	String strSQL = "";
        AccSubVoucherSchema schema = null;
        ResultSet tResultSet = null;

        try {
            this.initArr();
            strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
            		 + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26,"
            		 + "SUM(A.DebitSource) AS DebitSource,SUM(A.CreditSource) AS CreditSource,"
            		 + "SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest "
					 + "FROM AccSubVoucher A,AccMainVoucher B "
					 + "WHERE A.CenterCode=B.CenterCode "
					 + "AND A.AccBookCode=B.AccBookCode "
					 + "AND A.YearMonth=B.YearMonth "
					 + "AND A.VoucherNo=B.VoucherNo "
					 + "AND " + iWherePart
					 + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
					 + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26";
            tResultSet = dbPool.query(strSQL);

            while (tResultSet.next()) {
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(tResultSet.getString("CenterCode"));
                schema.setAccBookType(tResultSet.getString("AccBookType"));
                schema.setAccBookCode(tResultSet.getString("AccBookCode"));
                schema.setYearMonth(tResultSet.getString("YearMonth"));
                schema.setItemCode(tResultSet.getString("ItemCode"));
                schema.setDirectionIdx(tResultSet.getString("DirectionIdx"));
                schema.setCurrency(tResultSet.getString("Currency"));
                schema.setF26(tResultSet.getString("F26"));
                schema.setDebitSource("" + tResultSet.getDouble("DebitSource"));
                schema.setCreditSource("" +
                                       tResultSet.getDouble("CreditSource"));
                schema.setDebitDest("" + tResultSet.getDouble("DebitDest"));
                schema.setCreditDest("" + tResultSet.getDouble("CreditDest"));

                this.setArr(schema);
            }
            tResultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * 按「核算项目、借贷方向、对方方向、币别、F26」分组求和, 不返回 cResultSet 数据集对象。
     */
    public void querySumArticleWithMain (DbPool dbPool, String iWherePart)
            throws UserException, Exception {
    	String strSQL = "";
        AccSubVoucherSchema schema = null;
        ResultSet tResultSet = null;

        try {
            this.initArr();
            strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
            		 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,A.F26,"
            		 + "SUM(A.DebitSource) AS DebitSource,SUM(A.CreditSource) AS CreditSource,"
            		 + "SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest "
					 + "FROM AccSubVoucher A,AccMainVoucher B "
					 + "WHERE A.CenterCode=B.CenterCode "
					 + "AND A.AccBookCode=B.AccBookCode "
					 + "AND A.YearMonth=B.YearMonth "
					 + "AND A.VoucherNo=B.VoucherNo "
					 + "AND A.DIRECTIONOTHER IS NOT NULL "
					 + "AND B.VoucherFlag < 4 "
					 + "AND " + iWherePart
					 + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
					 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,A.F26";
            tResultSet = dbPool.query(strSQL);

            while (tResultSet.next()) {
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(tResultSet.getString("CenterCode"));
                schema.setAccBookType(tResultSet.getString("AccBookType"));
                schema.setAccBookCode(tResultSet.getString("AccBookCode"));
                schema.setYearMonth(tResultSet.getString("YearMonth"));
                schema.setItemCode(tResultSet.getString("ItemCode"));
                schema.setDirectionIdx(tResultSet.getString("DirectionIdx"));
                schema.setDirectionOther(tResultSet.getString("DirectionOther"));
                schema.setCurrency(tResultSet.getString("Currency"));
                schema.setF26(tResultSet.getString("F26"));
                schema.setDebitSource("" + tResultSet.getDouble("DebitSource"));
                schema.setCreditSource("" +
                                       tResultSet.getDouble("CreditSource"));
                schema.setDebitDest("" + tResultSet.getDouble("DebitDest"));
                schema.setCreditDest("" + tResultSet.getDouble("CreditDest"));

                this.setArr(schema);
            }
            tResultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * 按 核算项目、借贷方向、对方方向、币别及 F01~F30 分组求和, 不返回 cResultSet 数据集对象。
     */
    public void querySumWithMainByArticle (DbPool dbPool, String iWherePart)
            throws UserException, Exception {
    	String strSQL = "";
        AccSubVoucherSchema schema = null;
        ResultSet tResultSet = null;

        try {
            this.initArr();
            strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
            		 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,"
            		 + "A.F01,A.F02,A.F03,A.F04,A.F05,A.F06,A.F07,A.F08,A.F09,A.F10,"
            		 + "A.F11,A.F12,A.F13,A.F14,A.F15,A.F16,A.F17,A.F18,A.F19,A.F20,"
            		 + "A.F21,A.F22,A.F23,A.F24,A.F25,A.F26,A.F27,A.F28,A.F29,A.F30,"
            		 + "SUM(A.DebitSource) AS DebitSource,SUM(A.CreditSource) AS CreditSource,"
            		 + "SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest "
					 + "FROM AccSubVoucher A,AccMainVoucher B "
					 + "WHERE A.CenterCode=B.CenterCode "
					 + "AND A.AccBookCode=B.AccBookCode "
					 + "AND A.YearMonth=B.YearMonth "
					 + "AND A.VoucherNo=B.VoucherNo "
					 + "AND " + iWherePart
                     + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
					 + "A.ItemCode,A.DirectionIdx,A.DirectionOther,A.Currency,"
					 + "A.F01,A.F02,A.F03,A.F04,A.F05,A.F06,A.F07,A.F08,A.F09,A.F10,"
					 + "A.F11,A.F12,A.F13,A.F14,A.F15,A.F16,A.F17,A.F18,A.F19,A.F20,"
					 + "A.F21,A.F22,A.F23,A.F24,A.F25,A.F26,A.F27,A.F28,A.F29,A.F30";
            tResultSet = dbPool.query(strSQL);

            while (tResultSet.next()) {
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(tResultSet.getString("CenterCode"));
                schema.setAccBookType(tResultSet.getString("AccBookType"));
                schema.setAccBookCode(tResultSet.getString("AccBookCode"));
                schema.setYearMonth(tResultSet.getString("YearMonth"));
                schema.setItemCode(tResultSet.getString("ItemCode"));
                schema.setDirectionIdx(tResultSet.getString("DirectionIdx"));
                schema.setDirectionOther(tResultSet.getString("DirectionOther"));
                schema.setCurrency(tResultSet.getString("Currency"));
                schema.setF01(tResultSet.getString("F01"));
                schema.setF02(tResultSet.getString("F02"));
                schema.setF03(tResultSet.getString("F03"));
                schema.setF04(tResultSet.getString("F04"));
                schema.setF05(tResultSet.getString("F05"));
                schema.setF06(tResultSet.getString("F06"));
                schema.setF07(tResultSet.getString("F07"));
                schema.setF08(tResultSet.getString("F08"));
                schema.setF09(tResultSet.getString("F09"));
                schema.setF10(tResultSet.getString("F10"));
                schema.setF11(tResultSet.getString("F11"));
                schema.setF12(tResultSet.getString("F12"));
                schema.setF13(tResultSet.getString("F13"));
                schema.setF14(tResultSet.getString("F14"));
                schema.setF15(tResultSet.getString("F15"));
                schema.setF16(tResultSet.getString("F16"));
                schema.setF17(tResultSet.getString("F17"));
                schema.setF18(tResultSet.getString("F18"));
                schema.setF19(tResultSet.getString("F19"));
                schema.setF20(tResultSet.getString("F20"));
                schema.setF21(tResultSet.getString("F21"));
                schema.setF22(tResultSet.getString("F22"));
                schema.setF23(tResultSet.getString("F23"));
                schema.setF24(tResultSet.getString("F24"));
                schema.setF25(tResultSet.getString("F25"));
                schema.setF26(tResultSet.getString("F26"));
                schema.setF27(tResultSet.getString("F27"));
                schema.setF28(tResultSet.getString("F28"));
                schema.setF29(tResultSet.getString("F29"));
                schema.setF30(tResultSet.getString("F30"));
                schema.setDebitSource("" + tResultSet.getDouble("DebitSource"));
                schema.setCreditSource("" +
                                       tResultSet.getDouble("CreditSource"));
                schema.setDebitDest("" + tResultSet.getDouble("DebitDest"));
                schema.setCreditDest("" + tResultSet.getDouble("CreditDest"));

                this.setArr(schema);
            }
            tResultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    /**
     * 查询明细账（当前表与历史表合并）
     * @param Balance 为 -0.001 时累加辅助核算项目的余额
     */
    public void querySubVoucher(String iWherePart,
                                int iLimitCount,
                                String centerCode,
                                double Balance,
                                String Currency,
                                String iwDcode,
                                int pageNum) throws
            UserException, Exception {
    	StringBuffer sbMainSqlString= new StringBuffer();
    	StringBuffer sbHisSqlString= new StringBuffer();
    	String hisWherePart=iWherePart;
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	 
    	this.initArr();
        sbMainSqlString.append("Select * from (");
        sbMainSqlString.append("SELECT AccMainVoucher.voucherDate AS F12,sh.CenterCode,sh.AccBookCode,"
        		+ "sh.AccBookType,sh.VoucherNo,sh.YearMonth,sh.SuffixNo,sh.ItemCode,"
        		+ "sh.F01,sh.F02,sh.F03,sh.F04,sh.F05,sh.F06,sh.F07,sh.F08,sh.F09,"
        		+ "sh.F10,sh.F11,sh.F14,sh.F13,sh.F15,sh.F16,sh.F17,sh.F18,sh.F19,"
        		+ "sh.F20,sh.F21,sh.F22,sh.F23,sh.F24,sh.F25,sh.F26,sh.F27,sh.F28,sh.F29,"
        		+ "sh.F30,sh.DirectionIdx,sh.DirectionOther,sh.Remark,sh.CheckNo,sh.Currency,"
        		+ "sh.Exchangerate,sh.DebitSource,sh.CreditSource,");
        sbMainSqlString.append("sh.DebitDest,sh.CreditDest,sh.voucherDate AS VoucherDate,"
        		+ "AccMainVoucher.Flag From AccMainVoucher ,AccSubVoucher sh "
        		+ "Where AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode "
        		+ "And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth "
        		+ "And AccMainVoucher.VoucherNo=sh.VoucherNo and AccMainVoucher.VoucherFlag!='4'");
        sbMainSqlString.append(iWherePart);
 
        sbHisSqlString.append(
        		"SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,"
        				+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,"
        				+ "F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,"
        				+ "CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,"
        				+ "voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
        String smartWhere="";
        if(pageNum>0||Balance==-0.001){
        	if(pageNum<=0)
        		pageNum=1;
        	smartWhere=getSmartWhere(iWherePart,pageNum);
        	sbMainSqlString.append(smartWhere);
        	hisWherePart+=smartWhere;
        }
        // 按辅助核算查询时，从条件中取出科目与辅助项目编码，累加其余额
        if(Balance==-0.001){
        	int sindex=smartWhere.indexOf("'");
        	String strItemCode=smartWhere.substring(sindex+1, smartWhere.indexOf("'",sindex+1));
        	int dindex=smartWhere.indexOf("%");
        	String strArticleCode=smartWhere.substring(dindex+1, smartWhere.indexOf("'",dindex+1));
        	strArticleCode=strArticleCode.replaceAll("%", "");
        	BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
    		blAccArticleBalanceAll.querySum(centerCode, iwDcode, strItemCode, strArticleCode, Currency, "1");
    		for(int i=0;i<blAccArticleBalanceAll.getSize();i++){
    			Balance+=Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
    		}
        }
        hisWherePart=hisWherePart.replaceAll("DirectionOther", "DirecitonOther");//历史表中该字段名为 DirecitonOther
        sbHisSqlString.append(hisWherePart);
        sbMainSqlString.append(" union all ");
        sbMainSqlString.append(sbHisSqlString);
        sbMainSqlString.append( " ) T Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbMainSqlString.toString(), Balance,Currency) ;
    }


    /**
     * 查询核算项目明细帐
     * @param iWherePart String
     * @param iLimitCount int
     * @param Currency String
     * @throws UserException
     * @throws Exception
     */
    public void querySubVoucher(String iWherePart, int iLimitCount
    					,String Currency) throws
            UserException, Exception {
    	StringBuffer sbSql = new StringBuffer();
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	double Balance=0.0f;
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	sbSql.append("Select * from ((");
    	sbSql.append("SELECT sh.CenterCode,sh.AccBookCode,sh.AccBookType,sh.VoucherNo,sh.YearMonth,sh.SuffixNo,sh.ItemCode,"
    			+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,"
    			+ "F23,F24,F25,F26,F27,F28,F29,F30,sh.DirectionIdx, sh.DirectionOther,sh.Remark,sh.CheckNo,"
    			+ "sh.Currency,sh.Exchangerate,sh.DebitSource,sh.CreditSource,sh.DebitDest,sh.CreditDest,"
    			+ "sh.VoucherDate as VoucherDate,sh.Flag From AccSubVoucher sh,AccMainVoucher Where 1=1 ");
        
    	sbSql.append(" AND AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth And AccMainVoucher.VoucherNo=sh.VoucherNo and AccMainVoucher.VoucherFlag!='4'");
        sbSql.append(iWherePart);
        sbSql.append(")union all(");
        
        sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,"
        		+ "F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,"
        		+ "DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,"
        		+ "Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,"
        		+ "VoucherDate as VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
        iWherePart=iWherePart.replace("sh.", "");
        sbSql.append(iWherePart);
        sbSql.append( " )) T Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency) ;
 }   
    /**
     * 查询核算项目明细帐（仅历史表）
     * @param iWherePart String
     * @param iLimitCount int
     * @param Currency String
     * @throws UserException
     * @throws Exception
     */
    public void querySubVoucherCount(String iWherePart, int iLimitCount
    								, String Currency) throws
            UserException, Exception {
    	StringBuffer sbSql = new StringBuffer();
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	double Balance = 0.0;
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,"
    			+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,"
    			+ "F23,F24,F25,F26,F27,F28,F29,F30,"
    			+ "DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,"
    			+ "Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,"
    			+ "VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
        iWherePart=iWherePart.replace("sh.", "");
        sbSql.append(iWherePart);
        sbSql.append( " Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency) ;
    }
    /**
     * 查询明细账（仅历史表）
     * @param Balance 为 -0.001 时累加辅助核算项目的余额
     */
    public void querySubVoucherCount(String iWherePart,
                                int iLimitCount,
                                String centerCode,
                                double Balance,
                                String Currency,
                                String iwDcode,
                                int pageNum) throws
            UserException, Exception {
    	StringBuffer sbHisSqlString= new StringBuffer();
    	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    	if (iLimitCount > 0){
    		if(dbAccSubVoucher.getCount(iWherePart) > iLimitCount){
    			throw new UserException(-98, -1003, "BLAccSubVoucher.querySubVoucher" );
    		}
    	}
    	 
    	this.initArr();
        sbHisSqlString.append("SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,"
                				+ "F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,"
                				+ "F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,"
                				+ "Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,"
                				+ "CreditDest,voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
        String smartWhere="";
        if(pageNum>0||Balance==-0.001){
        	if(pageNum<=0)
        		pageNum=1;
        	smartWhere=getSmartWhere(iWherePart,pageNum);
        	iWherePart+=smartWhere;
        }
        // 按辅助核算查询时，从条件中取出科目与辅助项目编码，累加其余额
        if(Balance==-0.001){
        	int sindex=smartWhere.indexOf("'");
        	String strItemCode=smartWhere.substring(sindex+1, smartWhere.indexOf("'",sindex+1));
        	int dindex=smartWhere.indexOf("%");
        	String strArticleCode=smartWhere.substring(dindex+1, smartWhere.indexOf("'",dindex+1));
        	strArticleCode=strArticleCode.replaceAll("%", "");
        	BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
    		blAccArticleBalanceAll.querySumCount(centerCode, iwDcode, strItemCode, strArticleCode, Currency, "1");
    		for(int i=0;i<blAccArticleBalanceAll.getSize();i++){
    			Balance+=Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
    		}
        }
        iWherePart=iWherePart.replaceAll("DirectionOther", "DirecitonOther");//历史表中该字段名为 DirecitonOther

        sbHisSqlString.append(iWherePart);
        sbHisSqlString.append( " Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbHisSqlString.toString(), Balance,Currency) ;
    }


}
