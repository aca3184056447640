package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

public class BLAccVoucher {

    public void genSumBalanceTotl(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode,
            String iYearMonth) throws UserException, Exception {
        System.out.println("----------genSumBalance-------- iCenterCode---------" + iCenterCode);
        String strWherePart = "";
        String strWherePartTemp1 = "";
        int i;

        //1.初始化信息
        try {
            //1.按账套、记账中心和年月调用updateNew处理汇总余额表
            strWherePartTemp1 = "AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
                    + "' AND CenterCode in " + iCenterCode + " AND YearMonth='" + iYearMonth + "'";
            System.out.println("-------genSumBalance---strWherePartTemp1----------------" + strWherePartTemp1);

            DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
            dbAccSumBalance1.setAccBookCode(iAccBookCode);
            dbAccSumBalance1.setAccBookType(iAccBookType);
            dbAccSumBalance1.setCenterCode(iCenterCode);
            dbAccSumBalance1.setYearMonth(iYearMonth);
            dbAccSumBalance1.updateNew(dbpool);

            //2.循环明细余额表，将各金额累加到对应的汇总余额记录
            BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
            blAccDetailBalance.query(dbpool, strWherePartTemp1, 0);
            System.out.print("----------------------------");
            for (i = 0; i < blAccDetailBalance.getSize(); i++) {
                int count = 0, count1 = 0, countTemp = 0, temp = 0, flag = 0;
                String directionIdx = "";
                Str str = new Str();
                int intDirectionIdxlen = 0;

                //1.1 获取字符串中'/'的个数
                if (blAccDetailBalance.getArr(i).getDirectionIdx().trim().equals("00")) {
                    intDirectionIdxlen = 0;
                } else {
                    intDirectionIdxlen = blAccDetailBalance.getArr(i).getDirectionIdx().trim().length();
                }
                for (temp = 0; temp < intDirectionIdxlen; temp++) {
                    if (blAccDetailBalance.getArr(i).getDirectionIdx().charAt(temp) == '/') {
                        count++;
                    }
                }

                //1.2 获取当前科目编码的级数
                strWherePart = "AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' ";
                BLAccBook blAccBook = new BLAccBook();
                blAccBook.query(dbpool, strWherePart, 0);
                temp = blAccDetailBalance.getArr(i).getItemCode().trim().length();
                for (int j = 0; j < temp;) {
                    j += Integer.parseInt(blAccBook.getArr(0).getItemLen().substring(j, j + 1));
                    count1++;
                }

                countTemp = count;
                count += count1;
                directionIdx = blAccDetailBalance.getArr(i).getDirectionIdx();
                if (directionIdx.equals("00")) {
                    directionIdx = "";
                }
                for (int j = 0; j < count; j++) {
                    flag = 0;
                    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                    count1 = directionIdx.lastIndexOf("/");
                    if (count1 == -1) {

                        directionIdx = "";
                        strWherePart = strWherePartTemp1 + " AND DirectionIdx='00' AND Currency='"
                                + blAccDetailBalance.getArr(i).getCurrency() + "' AND ItemCode='"
                                + blAccDetailBalance.getArr(i).getItemCode() + "' ";
                        blAccSumBalance.query(dbpool, strWherePart, 0);
                        if (blAccSumBalance.getSize() == 0) {
                            flag = 1;
                        }
                    } else {

                        if (directionIdx.equals("")) {
                            directionIdx = "00";
                        }
                        strWherePart = strWherePartTemp1 + " AND DirectionIdx='" + directionIdx + "' AND ItemCode='"
                                + blAccDetailBalance.getArr(i).getItemCode().trim() + "' AND Currency='"
                                + blAccDetailBalance.getArr(i).getCurrency() + "' ";
                        blAccSumBalance.query(dbpool, strWherePart, 0);
                        if (directionIdx.equals("00")) {
                            directionIdx = "";
                        }
                        if (blAccSumBalance.getSize() == 0) {
                            flag = 1;
                        }
                    }

                    //2.1 如果不存在，则增加一条新纪录

                    if (flag == 1) {
                        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
                        dbAccSumBalance.setItemCode(blAccDetailBalance.getArr(i).getItemCode());
                        dbAccSumBalance.setCurrency(blAccDetailBalance.getArr(i).getCurrency());
                        dbAccSumBalance.setDirectionIdx(directionIdx);
                        dbAccSumBalance.insertNew(dbpool, iAccBookType, iAccBookCode, iCenterCode, iYearMonth);

                        if (directionIdx.equals("")) {
                            directionIdx = "00";
                        }
                        // 重新查询该条新建纪录
                        strWherePart = strWherePartTemp1 + " AND DirectionIdx='" + directionIdx + "' AND ItemCode='"
                                + blAccDetailBalance.getArr(i).getItemCode().trim() + "' AND Currency='"
                                + blAccDetailBalance.getArr(i).getCurrency() + "' ";
                        blAccSumBalance.query(dbpool, strWherePart, 0);
                        if (directionIdx.equals("00")) {
                            directionIdx = "";
                        }
                    }

                    //2.2更新当前纪录
                    DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
                    dbAccSumBalance.setSchema(blAccSumBalance.getArr(0));
                    dbAccSumBalance.setDebitDest(""
                            + (Double.parseDouble(dbAccSumBalance.getDebitDest()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getDebitDest())));
                    dbAccSumBalance
                            .setDebitDestQuarter(""
                                    + (Double.parseDouble(dbAccSumBalance.getDebitDestQuarter()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getDebitDestQuarter())));
                    dbAccSumBalance.setDebitDestYear(""
                            + (Double.parseDouble(dbAccSumBalance.getDebitDestYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getDebitDestYear())));
                    dbAccSumBalance.setDebitSource((Double.parseDouble(dbAccSumBalance.getDebitSource()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getDebitSource()))
                            + "");
                    dbAccSumBalance
                            .setDebitSourceQuarter(""
                                    + (Double.parseDouble(dbAccSumBalance.getDebitSourceQuarter()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getDebitSourceQuarter())));
                    dbAccSumBalance.setDebitSourceYear(""
                            + (Double.parseDouble(dbAccSumBalance.getDebitSourceYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getDebitSourceYear())));
                    dbAccSumBalance.setCreditDest((Double.parseDouble(dbAccSumBalance.getCreditDest()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getCreditDest()))
                            + "");
                    dbAccSumBalance
                            .setCreditDestQuarter(""
                                    + (Double.parseDouble(dbAccSumBalance.getCreditDestQuarter()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getCreditDestQuarter())));
                    dbAccSumBalance.setCreditDestYear(""
                            + (Double.parseDouble(dbAccSumBalance.getCreditDestYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getCreditDestYear())));
                    dbAccSumBalance.setCreditSource((Double.parseDouble(dbAccSumBalance.getCreditSource()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getCreditSource()))
                            + "");
                    dbAccSumBalance
                            .setCreditSourceQuarte(""
                                    + (Double.parseDouble(dbAccSumBalance.getCreditSourceQuarte()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getCreditSourceQuarte())));
                    dbAccSumBalance.setCreditSourceYear(""
                            + (Double.parseDouble(dbAccSumBalance.getCreditSourceYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getCreditSourceYear())));
                    dbAccSumBalance.setBalanceSource((Double.parseDouble(dbAccSumBalance.getBalanceSource()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getBalanceSource()))
                            + "");
                    dbAccSumBalance.setBalanceDest((Double.parseDouble(dbAccSumBalance.getBalanceDest()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getBalanceDest()))
                            + "");
                    dbAccSumBalance.setDirectionIdx(directionIdx);
                    dbAccSumBalance.update(dbpool);

                    //1.3 注意注意 ！  循环控制变量
                    --countTemp;

                    // *************************************
                    // 处理重要的方向标志位
                    // *************************************
                    if (countTemp >= 0) {
                        int icount = str.getPos(directionIdx, "/", countTemp);
                        directionIdx = directionIdx.substring(0, icount + 1);
                    }
                }
            }
            return;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }
}
