package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccArticleBalanceAll
{
	public void querySumAll(String iWherePart,String iItemCode,String iArticleCode,String iCurrency,String iIsEnd,String iIsBranch)  throws Exception{
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		String strF = "";

		if (!iArticleCode.equals("") && !iArticleCode.equals("%")){ //指定具体的辅助核算
			strF = getFByArticle(iArticleCode);

			if (iIsEnd.equals("1")){ //包含年末
				if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
					strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
								" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A,"+
								"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
								" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
								" DirectionIdx,"+strF+",'BWB' ";

					strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
								" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A2,"+
								"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
								" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
								" DirectionIdx,"+strF+",'BWB' ";
				}
				else { //指定币种
					strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A,"+
								"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
								" DirectionIdx,"+strF+",Currency ";

					strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A2,"+
								"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B2 "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
								" DirectionIdx,"+strF+",Currency ";
				}
			}
			else { //不包含年末余额
				if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
						strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
									" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
									" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
									" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
									"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
									"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
									" FROM AccArticleBalanceAll A,"+
									"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "+
									" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
									" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
									" ItemCode,"+strF+",'BWB' ";

						strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
									" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
									" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
									" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
									"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
									"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
									" FROM AccArticleBalanceAll A2,"+
									"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "+
									" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
									" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
									" ItemCode,"+strF+",'BWB' ";
				}
				else { //指定币种
					strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
								" ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
								" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A,"+
								"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
								" ItemCode,"+strF+",Currency ";

					strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
								" ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
								" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A2,"+
								"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B2 "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
								" ItemCode,"+strF+",Currency ";
				}
			}
			if (iIsBranch.equals("1")){
				strSQL = "("+strSQL1+") UNION ("+strSQL2+")"+" ORDER BY ItemCode,DirectionOther,CenterCode ";
			}
			else {
				strSQL = strSQL2+" ORDER BY ItemCode,DirectionOther,CenterCode ";
			}
		}
		else { //取此科目下的全部辅助核算
			BLAccItemArticle blAccItemArticle = getItemArticle("99999999",iItemCode);

			if (blAccItemArticle.getSize()>0){ //至少拥有一个辅助核算
				strF = getFByArticle(blAccItemArticle.getArr(0).getArticleCode());

				String strSQL3 = "";

					if (iIsEnd.equals("1")){ //包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",'BWB' ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",'BWB' ";
						}
						else { //指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",Currency ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",Currency ";
						}
					}
					else { //不包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",'BWB' ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",'BWB' ";
						}
						else { //指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",Currency ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",Currency ";
						}
					}
					if (iIsBranch.equals("1")){
						strSQL3 = "("+strSQL1+") UNION ("+strSQL2+")";
					}
					else {
						strSQL3 = strSQL2;
					}
					strSQL = "( "+strSQL3;
			}

			for (int i=1; i<blAccItemArticle.getSize(); i++) {
				strF = getFByArticle(blAccItemArticle.getArr(i).getArticleCode());

				String strSQL4 = "";

					if (iIsEnd.equals("1")){ //包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' )B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",'BWB' ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",'BWB' ";
						}
						else { //指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",Currency ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",Currency ";
						}
					}
					else { //不包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",'BWB' ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",'BWB' ";
						}
						else { //指定币种
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",Currency ";

							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",Currency ";
						}
					}
					if (iIsBranch.equals("1")){
						strSQL4 = "("+strSQL1+") UNION ("+strSQL2+")";
					}
					else {
						strSQL4 = strSQL2;
					}
					strSQL = strSQL+") UNION ("+strSQL4;
			}
				strSQL = strSQL+")  ORDER BY ItemCode,DirectionOther,CenterCode ";
		}

		initArr();
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;
		try {
			//执行SQL查询
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			resultSet = dbpool.query(strSQL);

			AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
			while (resultSet.next()) {
				accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();

				accArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
				accArticleBalanceAllSchema.setDirectionOther(resultSet.getString("DirectionOther"));
				accArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
				accArticleBalanceAllSchema.setDebitSource(resultSet.getDouble("DebitSource")+"");
				accArticleBalanceAllSchema.setCreditSource(resultSet.getDouble("CreditSource")+"");
				accArticleBalanceAllSchema.setDebitDest(resultSet.getDouble("DebitDest")+"");
				accArticleBalanceAllSchema.setCreditDest(resultSet.getDouble("CreditDest")+"");
				accArticleBalanceAllSchema.setBalanceSource(resultSet.getDouble("BalanceSource")+"");
				accArticleBalanceAllSchema.setBalanceDest(resultSet.getDouble("BalanceDest")+"");

				setArr(accArticleBalanceAllSchema);
			}

		} catch (Exception ex) {
			throw ex;
		} finally {
			//释放数据集
			 if (resultSet != null) {
				 resultSet.close();
			 }
			 dbpool.close();
		}
	}
}
