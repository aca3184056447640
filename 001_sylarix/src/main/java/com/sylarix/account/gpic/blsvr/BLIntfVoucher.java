/*
 * Holds one accounting voucher as a header collection (BLIntfMainVoucher) and a line collection
 * (BLIntfSubVoucher), and reads, saves, deletes or reverses it in the IntfMainVoucher and
 * IntfSubVoucher tables. Each public method without a DbPool argument opens its own pool, calls
 * the overload that takes one, and closes it; the write paths also wrap the call in a transaction.
 * save fills in any missing voucher number from the number counter table, stamps header keys onto
 * every line and writes lines before the header. cancel gives deleted numbers back to the counter
 * table with MaxFlag "0", so that createVoucherNum and createVoucherNum2 can reuse them.
 * VoucherCancel loads a voucher with queryAll, negates its amounts and saves the result as a new
 * reversing voucher.
 */
package com.sylarix.account.gpic.blsvr;

import com.sylarix.account.blsvr.BLAccVoucherNo;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;

// 凭证
public class BLIntfVoucher {
    /**
     * Header rows of the voucher; save, cancel and VoucherCancel all act on this object, and save
     * reads its key fields from element 0 only.
     */
    private BLIntfMainVoucher blIntfMainVoucher = new BLIntfMainVoucher();  //凭证表
    /**
     * Voucher lines; query, queryAll and the loading done by callers fill it, and save rewrites
     * each line in place before it is written.
     */
    private BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher(); //凭证明细表


    public BLIntfVoucher() {
    }
    /**
     * Resets both collections, so that a later query or save on this instance starts from empty
     * lists instead of adding to rows already loaded.
     */
    public void initArr () throws Exception{
        blIntfMainVoucher.initArr() ;
        blIntfSubVoucher.initArr() ;

    }
    /**
     * Replaces the header collection outright; save and cancel then act on the object passed in,
     * not on the one created with this instance.
     */
    public void setBLIntfMainVoucher(BLIntfMainVoucher blIntfMainVoucherTemp) throws Exception{
        try{
            this.blIntfMainVoucher = blIntfMainVoucherTemp;
        }catch(Exception e){
            throw e;
        }
    }

    public void setBLIntfSubVoucher(BLIntfSubVoucher blIntfSubVoucherTemp) throws Exception{
        try{
            this.blIntfSubVoucher = blIntfSubVoucherTemp;
        }catch(Exception e){
            throw e;
        }
    }
    /**
     * 根据索引查询借贷方的data,传入dbpool
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(String strWherePart)
            throws UserException, Exception {

        // Read-only path: the pool is opened from the DDCCDATASOURCE property with no transaction,
        // and finally closes it even when the overload throws.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            query(dbpool, strWherePart);
        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 根据索引查询借贷方的data
     * @param dbpool DbPool
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String strWherePart)
            throws UserException, Exception {
        // Loads debit lines, then credit lines, into this instance's line collection, rewriting
        // each ItemCode as item/direction. Every line must have a matching header row, or a
        // UserException is thrown.
        String itemCode = "";
        String itemName = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";
        String directionIdx = "";
        IntfSubVoucherSchema accSubVoucherSchema = new IntfSubVoucherSchema();
        try {
            // The caller's clause is kept, because strWherePart is reused below for the per-line
            // header lookups and the credit query must be built from the original.
            strWherePartTemp = strWherePart;
            //找到借方的凭证明细数据
            strWherePart = strWherePartTemp +
                           " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";
            // A debit line is one whose CreditDest is '0' or null; ordering by ItemCode then
            // DirectionIdx groups lines of the same account together.
            this.blIntfSubVoucher.query(dbpool, strWherePart, 0);
            int iCount = this.blIntfSubVoucher.getSize();
            for (int i = 0; i < iCount; i++) { //处理掉专项，方向
                accSubVoucherSchema = this.blIntfSubVoucher.getArr(i);
                itemCode = accSubVoucherSchema.getItemCode();
                centerCode = accSubVoucherSchema.getCenterCode();
                accBookType = accSubVoucherSchema.getAccBookType();
                accBookCode = accSubVoucherSchema.getAccBookCode();
                yearMonth = accSubVoucherSchema.getYearMonth();
                voucherNo = accSubVoucherSchema.getVoucherNo();
                directionIdx = accSubVoucherSchema.getDirectionIdx();
                // Appends the direction index unless it is null, empty or "00"; for example item
                // 1001 with index 03 becomes "1001/03", while index 00 leaves "1001". save splits
                // this form apart again.
                if(directionIdx!=null&&!directionIdx.equals("")&&!directionIdx.equals("00")){
                    itemCode = itemCode +"/" + directionIdx;
                }
                this.blIntfSubVoucher.getArr(i).setItemCode(itemCode);
                // itemName stays empty in this method, so every debit line gets an empty
                // DirectionIdxName.
                this.blIntfSubVoucher.getArr(i).setDirectionIdxName(itemName);

                //查看相关的凭证主表记录
                BLIntfMainVoucher blIntfMainVoucher = new BLIntfMainVoucher();
                // Builds the five-part key of the voucher the line belongs to; the lookup only
                // checks that the header exists, and its result is not kept.
                strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                               accBookCode + "' AND CenterCode='" +centerCode+ "' AND YearMonth='"+yearMonth+"' AND VoucherNo='"+voucherNo+"'";
                blIntfMainVoucher.query(dbpool, strWherePart, 0);
                // A line with no header row aborts the whole query with error -1167, and the
                // clause used is attached for diagnosis.
                if (blIntfMainVoucher.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher", "从blIntfMainVoucher表中获取数据失败！","strWherePart="+strWherePart);
                }
            }
            //找到贷方的凭证明细数据
            BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher();
            // A credit line needs DebitDest '0' or null and a non-null, non-zero CreditDest, so a
            // line with CreditDest zero or null is picked up only by the debit query above.
            strWherePart = strWherePartTemp +
                           " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
            blIntfSubVoucher.query(dbpool, strWherePart, 0);
            iCount = blIntfSubVoucher.getSize();
            for (int i = 0; i < iCount; i++) { //处理掉专项，方向
                accSubVoucherSchema = blIntfSubVoucher.getArr(i);
                itemCode = accSubVoucherSchema.getItemCode();
                centerCode = accSubVoucherSchema.getCenterCode();
                accBookType = accSubVoucherSchema.getAccBookType();
                accBookCode = accSubVoucherSchema.getAccBookCode();
                yearMonth = accSubVoucherSchema.getYearMonth();
                voucherNo = accSubVoucherSchema.getVoucherNo();
                directionIdx = accSubVoucherSchema.getDirectionIdx();
                if(directionIdx!=null&&!directionIdx.equals("")&&!directionIdx.equals("00")){
                    itemCode = itemCode +"/" + directionIdx;
                }
                blIntfSubVoucher.getArr(i).setItemCode(itemCode);
                // The rewritten credit line is handed through setArr to the instance's line
                // collection, the same object that already holds the debit lines; the local
                // collection is used only for this loop.
                this.blIntfSubVoucher.setArr(blIntfSubVoucher.getArr(i));
                //查看相关的凭证主表记录
                BLIntfMainVoucher blIntfMainVoucher = new BLIntfMainVoucher();
                strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                               accBookCode + "' AND CenterCode='" +centerCode+ "' AND YearMonth='"+yearMonth+"' AND VoucherNo='"+voucherNo+"'";
                blIntfMainVoucher.query(dbpool, strWherePart, 0);
                if (blIntfMainVoucher.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher", "从blIntfMainVoucher中获取数据失败！","strWherePart="+strWherePart);
                }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 根据页面传来的凭证索引,查询所有的和该凭证相应的数据，包括会计主表和明细表
     * @param dbpool DbPool
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryAll(DbPool dbpool, String strWherePart)
            throws UserException, Exception {

        // Loads the headers that match the clause, then for each header queries the lines that
        // share its CenterCode, AccBookType, AccBookCode, YearMonth and VoucherNo into the same
        // line collection.
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";

        try {
            // Uses the two-argument query of the header collection, not the three-argument form
            // used in query above.
            getBLIntfMainVoucher().query(dbpool, strWherePart);
        // No matching header is reported as a plain Exception, not a UserException, so callers
        // that catch only UserException will not see it.
        if(this.getBLIntfMainVoucher().getSize()<1){
                throw new Exception("不存在该凭证！");
               }
            for (int i = 0; i < getBLIntfMainVoucher().getSize(); i++) {
                centerCode = getBLIntfMainVoucher().getArr(i).getCenterCode();
                accBookType = getBLIntfMainVoucher().getArr(i).getAccBookType();
                accBookCode = getBLIntfMainVoucher().getArr(i).getAccBookCode();
                yearMonth = getBLIntfMainVoucher().getArr(i).getYearMonth();
                voucherNo = getBLIntfMainVoucher().getArr(i).getVoucherNo();
                strWherePartTemp = " centerCode ='" + centerCode + "'" +
                                   " AND accBookType ='" + accBookType + "'" +
                                   " AND accBookCode ='" + accBookCode + "'" +
                                   " AND yearMonth ='" + yearMonth + "'" +
                                   " AND voucherNo ='" + voucherNo + "'";
                // Each header triggers a separate line query against the shared line collection;
                // with several headers, the lines of all of them are loaded through the same
                // object.
                getBLIntfSubVoucher().query(dbpool, strWherePartTemp);
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }


    public BLIntfMainVoucher getBLIntfMainVoucher(){
        return blIntfMainVoucher ;
    }
     public BLIntfSubVoucher getBLIntfSubVoucher(){
         return blIntfSubVoucher;
     }
     /**
      * 调用传入一个dbpool的cancel方法
      * @throws UserException
      * @throws Exception
      */
    public void cancel() throws UserException, Exception {
    //删除前端传来的所有凭证

        DbPool dbpool = new DbPool();
        // Deletion runs inside one transaction: returning numbers to the counter table and
        // deleting the rows from the three tables commit or roll back together.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            cancel(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 两个表数据的删除
     * @param dbpool DbPool
     * @throws UserException
     * @throws Exception
     */
    public void cancel(DbPool dbpool) throws UserException, Exception {
        // For every header row, returns its voucher number to the counter table as a reusable
        // entry (MaxFlag "0"), then deletes its rows from IntfSubVoucher, AccVoucherArticle and
        // IntfMainVoucher.
        String voucherNo = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String strWherePart = "";
        // When numOrder is "1" the counter row is keyed by the header's BranchCode, otherwise by
        // its CenterCode.
        String numOrder = ""; //号段的取法 0--根据机构，1--根据分公司

        int count = this.blIntfMainVoucher.getSize();
        IntfMainVoucherSchema accMainVoucherSchema = null;

        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

        try {
            accMainVoucherSchema = new IntfMainVoucherSchema();
            // The clause built from element 0 is replaced inside the loop before it is used, so
            // each delete uses the key of its own header.
            accMainVoucherSchema = blIntfMainVoucher.getArr(0);
            strWherePart = " CenterCode='" + accMainVoucherSchema.getCenterCode() +
                           "' AND " + "AccBookType='" + accMainVoucherSchema.getAccBookType() +
                           "' AND " + "AccBookCode='" + accMainVoucherSchema.getAccBookCode() +
                           "' AND " + "YearMonth='" + accMainVoucherSchema.getYearMonth() + "'";

               //回收凭证号,并插入到号段表
               for (int i = 0; i < count; i++) {
                   accMainVoucherSchema = new IntfMainVoucherSchema();
                   accMainVoucherSchema = blIntfMainVoucher.getArr(i);
                   //插入预约凭证表
                   if(!numOrder.equals("1")){ //简体省略写法 为非1
                       dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getCenterCode());
                   }else{  //分公司取号
                       dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getBranchCode());
                   }

                   dbAccVoucherNo.setAccBookType(accMainVoucherSchema.getAccBookType());
                   dbAccVoucherNo.setAccBookCode(accMainVoucherSchema.getAccBookCode());
                   // 如果是结帐期间，则凭证号中的年月改为年末的YearMonth,用来段号的重复利用
                   String strYearMonth=accMainVoucherSchema.getYearMonth();
                   // A closing period whose month part is "JS" is stored under month 12 of the
                   // same year, the same mapping that formatVoucherNo and createVoucherNum2 apply,
                   // so the returned number can be found again.
                   if (strYearMonth.length()>=6 && strYearMonth.substring(4,6).equals("JS"))
                   {
                       strYearMonth=strYearMonth.substring(0,4)+"12";
                   }
                   dbAccVoucherNo.setYearMonth(strYearMonth);
                   // Only the numeric tail is stored; for example "xxxx00007" becomes 7 through
                   // getFormatedVoucherNo, and the empty string before it makes the int a String.
                   dbAccVoucherNo.setVoucherNo(""+getFormatedVoucherNo(accMainVoucherSchema.getVoucherNo()));
                   // MaxFlag "0" marks a returned number that can be reused, as opposed to the "1"
                   // row that holds the running counter.
                   dbAccVoucherNo.setMaxFlag("0");

                   dbAccVoucherNo.insert(dbpool);

                   // Starting from "1=1" lets each key part be appended with AND; a part that is
                   // blank after trim is left out, which widens the delete to every value of that
                   // column.
                   strWherePart = "1=1";

                   voucherNo = accMainVoucherSchema.getVoucherNo();
                   centerCode = accMainVoucherSchema.getCenterCode();
                   accBookType = accMainVoucherSchema.getAccBookType();
                   accBookCode = accMainVoucherSchema.getAccBookCode();
                   yearMonth = accMainVoucherSchema.getYearMonth();
                   if (!accMainVoucherSchema.getVoucherNo().trim().equals("")) {
                       strWherePart = strWherePart +
                                      " AND VoucherNo='" + sqlLiteral(voucherNo) + "'";
                   }
                   if (!accMainVoucherSchema.getAccBookType().trim().equals("")) {
                       strWherePart = strWherePart +
                                      " AND AccBookType='" + sqlLiteral(accBookType) + "'";
                   }
                   if (!accMainVoucherSchema.getAccBookCode().trim().equals("")) {
                       strWherePart = strWherePart +
                                      " AND AccBookCode='" + sqlLiteral(accBookCode) + "'";
                   }
                   if (!accMainVoucherSchema.getYearMonth().trim().equals("")) {
                       strWherePart = strWherePart +
                                      " AND YearMonth='" + sqlLiteral(yearMonth) + "'";
                   }
                   if (!accMainVoucherSchema.getCenterCode().trim().equals("")) {
                       strWherePart = strWherePart +
                                      " AND CenterCode='" + sqlLiteral(centerCode) + "'";
                   }

                   // Clears the lines held in memory; it has no effect on the rows deleted below.
                   this.blIntfSubVoucher.initArr();
                   // Lines and article rows are deleted before the header, in the same order save
                   // writes them in reverse.
                   String strSQL = "DELETE FROM IntfSubVoucher WHERE "
                                   + strWherePart;
                   dbpool.delete(strSQL);
                   strSQL = "DELETE FROM AccVoucherArticle WHERE " + strWherePart;
                   dbpool.delete(strSQL);
                   strSQL = "DELETE FROM IntfMainVoucher WHERE " + strWherePart;
                   dbpool.delete(strSQL);
               }


        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * 调用传入一个dbpool的save方法
     * @throws UserException
     * @throws Exception
     */
    public void save() throws UserException, Exception {
        // Wraps save(DbPool) in a transaction, so a number taken from the counter table is rolled
        // back with the voucher if anything fails.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 两个表数据的保存
     * @param dbpool DbPool
     * @throws UserException
     * @throws Exception
     */
    public void save(DbPool dbpool) throws UserException, Exception {
        // Completes and writes one voucher. Needs at least one header row and one line, and leaves
        // numbering, flags, keys, amounts and direction fields filled in on the objects before
        // saveIntfVoucher writes them.
        int voucherNo = 0;
        String strVoucherNo = "";
        double temp = 0;
        double temp1 = 0;

        // Checked first because every step below reads header element 0.
        if (this.blIntfMainVoucher.getSize() == 0) {
            throw new UserException( -98, -1167, "",
                                     "this.blIntfMainVoucher没有数据！");
        }
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String branchCode = "";
        String yearMonth = "";
        String generateWay = "";
        String itemCode = "";
        String itemCodeTemp = "";

        centerCode = this.blIntfMainVoucher.getArr(0).getCenterCode();
        accBookType = this.blIntfMainVoucher.getArr(0).getAccBookType();
        accBookCode = this.blIntfMainVoucher.getArr(0).getAccBookCode();
        branchCode = this.blIntfMainVoucher.getArr(0).getBranchCode();
        yearMonth = this.blIntfMainVoucher.getArr(0).getYearMonth();
        // Passed to createVoucherNum; "2" means a returned number is reused before the counter is
        // advanced.
        generateWay = this.blIntfMainVoucher.getArr(0).getGenerateWay(); //1--(SELECT) 2--(计数器号码段表)
        String strWherePartTemp = "1=1";
        if(!centerCode.trim().equals("")){
            strWherePartTemp = strWherePartTemp + " AND CenterCode='" + centerCode +"'";
        }
        if(!accBookType.trim().equals("")){
            strWherePartTemp = strWherePartTemp + " AND AccBookType='" + accBookType +"'";
        }
        if(!accBookCode.trim().equals("")){
            strWherePartTemp = strWherePartTemp + " AND AccBookCode='" + accBookCode +"'";
        }
        try {
        //在此表只有一条数据
            if (this.blIntfMainVoucher.getArr(0).getVoucherNo().trim().equals(
                    "")) {
                // Only a header with a blank VoucherNo gets a new number; the counter is advanced
                // here, inside the caller's transaction.
                voucherNo = createVoucherNum(dbpool,centerCode,accBookType,accBookCode,yearMonth,generateWay);
                strVoucherNo = formatVoucherNo(yearMonth, voucherNo);
                this.blIntfMainVoucher.getArr(0).setVoucherNo(strVoucherNo);
                // An empty flag becomes "A" plus the number, and a flag of exactly "C" becomes "C"
                // plus the number; any other flag is left as it is.
                if (this.blIntfMainVoucher.getArr(0).getFlag().equals("")) {
                    this.blIntfMainVoucher.getArr(0).setFlag("A" + strVoucherNo);
                }
                else if (this.blIntfMainVoucher.getArr(0).getFlag().equals("C")) {
                    this.blIntfMainVoucher.getArr(0).setFlag("C" + strVoucherNo);
                }
                // Every line takes the new number so that lines and header share the same key when
                // written.
                for (int i = 0; i < this.blIntfSubVoucher.getSize(); i++) {
                    this.blIntfSubVoucher.getArr(i).setVoucherNo(strVoucherNo);
                }
            }
            else {
                // An existing number is kept as it is and is not checked against the counter
                // table.
                strVoucherNo = this.blIntfMainVoucher.getArr(0).getVoucherNo();
            }
            System.out.println("生成凭证号:" + strVoucherNo);

            // Every line is overwritten with the header's keys, so lines loaded with other keys
            // are saved under this header.
            for (int i = 0; i < this.blIntfSubVoucher.getSize(); i++) {
                this.blIntfSubVoucher.getArr(i).setAccBookCode(accBookCode);
                this.blIntfSubVoucher.getArr(i).setAccBookType(accBookType);
                this.blIntfSubVoucher.getArr(i).setCenterCode(centerCode);
                this.blIntfSubVoucher.getArr(i).setYearMonth(yearMonth);
                // SuffixNo is the 1-based position in the list, so the numbers follow the current
                // order of the lines.
                this.blIntfSubVoucher.getArr(i).setSuffixNo("" + (i + 1));
                this.blIntfSubVoucher.getArr(i).setF26(branchCode); //设置机构代码
                this.blIntfSubVoucher.getArr(i).setDirectionCode("00"); //设置为标准设置
                //设置凭证日期
                this.blIntfSubVoucher.getArr(i).setVoucherDate(this.blIntfMainVoucher.getArr(0).getVoucherDate());

                // A line whose local-currency credit is zero (as read through Str.chgStrZero) has
                // it derived from the source amount.
                if(Double.parseDouble(Str.chgStrZero(this.blIntfSubVoucher.getArr(i).getCreditDest().trim())) == 0){
                    // 根据汇率及原币计算本币
                    temp =  Double.parseDouble(this.blIntfSubVoucher.getArr(i).getCreditSource());
                    temp1 =  Double.parseDouble(this.blIntfSubVoucher.getArr(i).getExchangeRate());
                    // Example: source 100 at rate 6.5 gives 650.0, rounded to 2 places by
                    // Str.round.
                    temp = Str.round( temp1*temp,2);

                    // Only book type "02" uses the converted value; any other book type copies the
                    // source amount unchanged, and the rate is parsed but not applied.
                    if(accBookType.equals("02")){
                        this.blIntfSubVoucher.getArr(i).setCreditDest(temp +"");
                    }
                    else{
                        this.blIntfSubVoucher.getArr(i).setCreditDest(this.blIntfSubVoucher.getArr(i).getCreditSource());
                    }
                }
                if(Double.parseDouble(Str.chgStrZero(this.blIntfSubVoucher.getArr(i).getDebitDest().trim())) == 0){
                    // 根据汇率及原币计算本币
                    temp =  Double.parseDouble(this.blIntfSubVoucher.getArr(i).getDebitSource());
                    temp1 =  Double.parseDouble(this.blIntfSubVoucher.getArr(i).getExchangeRate());
                    temp = Str.round( temp1*temp,2);
                    if(accBookType.equals("02")){
                        this.blIntfSubVoucher.getArr(i).setDebitDest(temp +"");
                    }
                    else{
                        this.blIntfSubVoucher.getArr(i).setDebitDest(this.blIntfSubVoucher.getArr(i).getDebitSource());
                    }
                }

                //DirectionIdx的格式保存为科目/方向--此处分科目和方向
                itemCode = this.blIntfSubVoucher.getArr(i).getItemCode() ; //此处的itemCode可能会带有专项
                // An ItemCode in the "item/direction" form built by query is split: "1001/03"
                // leaves ItemCode "1001" and DirectionIdx "03".
                if(itemCode.indexOf("/")>=0){ //有方向
                    itemCodeTemp= itemCode;
                    itemCode = itemCodeTemp.substring(0,itemCodeTemp.indexOf("/"));
                    this.blIntfSubVoucher.getArr(i).setItemCode(itemCode) ;
                    itemCodeTemp = itemCodeTemp.substring(itemCodeTemp.indexOf("/")+1,itemCodeTemp.length());
                    this.blIntfSubVoucher.getArr(i).setDirectionIdx(itemCodeTemp) ;
                }
                // DirectionIdx "00" means no direction, so it is dropped from the combined value
                // below.
                itemCodeTemp = this.blIntfSubVoucher.getArr(i).getDirectionIdx() ;
                if(itemCodeTemp.equals("00")){ //不需要附加在科目之后
                    itemCodeTemp ="" ;
                }
                // DirectionIdx is stored as item plus slash plus direction: "1001/03", or "1001/"
                // when the index was "00". VoucherCancel relies on this form.
                this.blIntfSubVoucher.getArr(i).setDirectionIdx(itemCode+"/"+itemCodeTemp) ;

                // DirectionOther becomes the item code alone when empty, otherwise the item code,
                // a slash and the old value, for example "1001/X".
                if(this.blIntfSubVoucher.getArr(i).getDirectionOther().equals("")){
                    this.blIntfSubVoucher.getArr(i).setDirectionOther(itemCode);
                }
                else{
                    this.blIntfSubVoucher.getArr(i).setDirectionOther(itemCode+"/"+this.blIntfSubVoucher.getArr(i).getDirectionOther());
                }


            }

            // Checked after the loop; a voucher with no lines is rejected before anything is
            // written.
            if (this.blIntfSubVoucher.getSize() == 0) {
                throw new UserException( -98, -1167, "",
                        "凭证分录数为0！");
            }

            // checkDC runs on the prepared lines before any row is written, so if it throws
            // nothing is saved.
            this.blIntfSubVoucher.checkDC() ;

            // The number and counter changes made above are committed only with these writes, when
            // the caller's transaction commits.
            saveIntfVoucher(dbpool);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * 保存凭证
     * @throws Exception
     */
    public void saveIntfVoucher() throws Exception {
        // Unlike the other wrappers, this one opens the fixed data source name "accountDataSource"
        // instead of reading the DDCCDATASOURCE property.
        DbPool dbpool = new DbPool();
        dbpool.open("accountDataSource");

        try {
            dbpool.beginTransaction();
            saveIntfVoucher(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**保存数据
     * <br>先保存会计明细表，再保存会计主表
     * @param dbpool DbPool
     */
    public void saveIntfVoucher(DbPool dbpool) throws Exception {

        //保存分录
        this.blIntfSubVoucher.save(dbpool);

        //保存主表
        this.blIntfMainVoucher.save(dbpool);

    }

    /**生成凭证号码
     * <br> && 根据接收的参数,生成凭证号码,并刷新凭证号码库(重要操作!)
     * <br>当删除凭证的时候，凭证号码要重新恢复使用
     * @param dbpool DbPool
     * @param iCenterCode String
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iYearMonth String
     * @param iGenerateWay String 2表示优先使用已回收的最小号码，否则从计数器表中取最大值
     * @return int
     * @throws Exception
     */
    public int createVoucherNum(DbPool dbpool, String iCenterCode,
                                String iAccBookType, String iAccBookCode,
                                String iYearMonth, String iGenerateWay) throws Exception {

        // Returns the next voucher number for a book and period and updates the counter table in
        // the same pool. The running counter is the MaxFlag "1" row, whose VoucherNo holds the
        // next free number.
        BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

        int voucherNo = 0;
        int voucherNoTemp = 0;
        String strWherePart = "";
        String strWherePartTemp = "1=1";

        // Only key parts that are not blank after trim are added to the filter, each quoted
        // through sqlLiteral.
        if (!iCenterCode.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp +" AND CenterCode='" +sqlLiteral(iCenterCode) +"'";
        }
        if (!iAccBookType.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp +" AND AccBookType='" +sqlLiteral(iAccBookType) +"'";
        }
        if (!iAccBookCode.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp + " AND AccBookCode='" +sqlLiteral(iAccBookCode) +"'";
        }
        if (!iYearMonth.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp +" AND YearMonth='" +sqlLiteral(iYearMonth) + "'";
        }

        // With way "2" the smallest returned number from getMinNo is tried first; when it is
        // non-zero its MaxFlag "0" row is deleted and that number is returned without touching the
        // counter.
        if(iGenerateWay.equals("2"))
        { //优先使用最小的已取消使用的号码，使用完需从号段表中删去
          //查询最小号码
          voucherNo = dbAccVoucherNo.getMinNo(dbpool,iCenterCode, iAccBookType, iAccBookCode, iYearMonth);


            // A result of 0 is taken to mean no returned number exists, and the counter path runs
            // instead.
            if (voucherNo == 0)
            {    // 没有就走原来的逻辑
                   strWherePart = strWherePartTemp +
                                  "AND MaxFlag='1'";
                   blAccVoucherNo.query(dbpool, strWherePart, 0);
                   if (blAccVoucherNo.getSize() == 0)
                   { // 第一笔数据，即不存在此记录
                       // With no counter row yet, this voucher takes 1 and the new counter row
                       // stores 2 as the next free number.
                       voucherNo = 1;
                       dbAccVoucherNo.setCenterCode(iCenterCode);
                       dbAccVoucherNo.setAccBookCode(iAccBookCode);
                       dbAccVoucherNo.setAccBookType(iAccBookType);
                       dbAccVoucherNo.setYearMonth(iYearMonth);
                       dbAccVoucherNo.setMaxFlag("1");
                       dbAccVoucherNo.setFlag("");
                       dbAccVoucherNo.setVoucherNo("2");//下一个可用号码
                       dbAccVoucherNo.insert(dbpool);
                   }
                   else
                   {
                       // Example: a counter holding 5 makes this voucher 5 and updates the counter
                       // to 6.
                       voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                       voucherNoTemp = voucherNo + 1;
                       dbAccVoucherNo.setCenterCode(iCenterCode);
                       dbAccVoucherNo.setAccBookCode(iAccBookCode);
                       dbAccVoucherNo.setAccBookType(iAccBookType);
                       dbAccVoucherNo.setYearMonth(iYearMonth);
                       dbAccVoucherNo.setMaxFlag("1");
                       dbAccVoucherNo.setFlag("");
                       dbAccVoucherNo.setVoucherNo(voucherNoTemp+"");
                       //修改而不是插入
                       dbAccVoucherNo.updateVouchNo(dbpool);
                   }
            }
            else
                //删除最小号段
                dbAccVoucherNo.delete(dbpool,iCenterCode, iAccBookType,iAccBookCode, iYearMonth, voucherNo+"", "0");

        }else{
          // Any way other than "2" ignores returned numbers and always advances the counter.
          strWherePart = strWherePartTemp  +
                         " AND MaxFlag='1'";
          blAccVoucherNo.query(dbpool, strWherePart, 0);

          if (blAccVoucherNo.getSize() == 0)
          { // 第一笔数据，即不存在此记录
              voucherNo = 1;
              dbAccVoucherNo.setCenterCode(iCenterCode);
              dbAccVoucherNo.setAccBookCode(iAccBookCode);
              dbAccVoucherNo.setAccBookType(iAccBookType);
              dbAccVoucherNo.setYearMonth(iYearMonth);
              dbAccVoucherNo.setMaxFlag("1");
              dbAccVoucherNo.setFlag("");
              dbAccVoucherNo.setVoucherNo("2");//下一个可用号码
              dbAccVoucherNo.insert(dbpool);
          }
          else
              { //修改最大的号段
               voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
               voucherNoTemp = voucherNo + 1;
               dbAccVoucherNo.setCenterCode(iCenterCode);
               dbAccVoucherNo.setAccBookCode(iAccBookCode);
               dbAccVoucherNo.setAccBookType(iAccBookType);
               dbAccVoucherNo.setYearMonth(iYearMonth);
               dbAccVoucherNo.setMaxFlag("1");
               dbAccVoucherNo.setFlag("");
               dbAccVoucherNo.setVoucherNo(voucherNoTemp+"");
               //修改而不是插入
               dbAccVoucherNo.updateVouchNo(dbpool);
          }
        }
        // The raw integer is returned; formatVoucherNo turns it into the stored voucher number.
        return voucherNo;
    }

    //传入机构号生成凭证号码
    public int createVoucherNum2(DbPool dbpool,String iCenterCode, String iBranchCode,
                                 String iAccBookType,
                                 String iAccBookCode, String iYearMonth,
                                 String iGenerateWay) throws UserException, Exception {
        // Takes a number keyed by branch code when one is given, otherwise by center code. Tries
        // getMinNo first, then the lowest MaxFlag "0" row, then the counter; with neither a
        // returned row nor a counter row it throws and asks for numbers to be reserved first.
        BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        int voucherNo = 0;
        String strWherePart = "";
        String strWherePartTemp = "1=1";
        String centerCode = "";

        // A "JS" closing period is mapped to month 12, the same key under which cancel returns
        // numbers.
        if (iYearMonth.length()>=6 && iYearMonth.substring(4,6).equals("JS"))
         {
            iYearMonth=iYearMonth.substring(0,4)+"12";
        }

        if (!iAccBookType.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp +" AND AccBookType='" +
                               sqlLiteral(iAccBookType) +
                               "'";
        }
        if (!iAccBookCode.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp + " AND AccBookCode='" +
                               sqlLiteral(iAccBookCode) + "'";
        }
        if (!iYearMonth.trim().equals(""))
        {
            strWherePartTemp = strWherePartTemp + " AND YearMonth='" +
                               sqlLiteral(iYearMonth) + "'";
        }
        try
        {
            // A non-blank branch code becomes the CenterCode filter and the key passed to getMinNo
            // and delete.
            if (!iBranchCode.trim().equals(""))
            {
                strWherePartTemp = strWherePartTemp + " AND CenterCode='" +
                                   sqlLiteral(iBranchCode) + "'";
                centerCode = iBranchCode;
            }
            else
            {
                centerCode = iCenterCode;
            }

            //查询最小号码
            voucherNo = dbAccVoucherNo.getMinNo(dbpool,centerCode, iAccBookType, iAccBookCode, iYearMonth);
            // A returned number found here is deleted from the counter table and handed out at
            // once.
            if (voucherNo != 0) //存在最小号码
            {
                //删除此号码
                dbAccVoucherNo.delete(dbpool, centerCode, iAccBookType, iAccBookCode,iYearMonth, String.valueOf(voucherNo), "0");
                return voucherNo;
            }


        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }

         // Ordering by VoucherNo makes element 0 the lowest returned number.
         strWherePart = strWherePartTemp + " AND MaxFlag='0' Order By VoucherNo";
         blAccVoucherNo.query(dbpool, strWherePart, 0);

         // No returned number is left, so the running counter row is read instead.
         if (blAccVoucherNo.getSize() == 0) { //不存在已删除记录
             strWherePart = strWherePartTemp +
                            " AND MaxFlag='1' Order By VoucherNo";
            blAccVoucherNo.query(dbpool, strWherePart, 0);
            // Unlike createVoucherNum, a missing counter row is not created here; error -1003 is
            // thrown instead.
            if (blAccVoucherNo.getSize() == 0) {
                    voucherNo = -1;
                    throw new UserException( -98, -1003,
                            "BLAccVoucher.createVoucherNum2", "请先进行凭证号预约！");

            }
            else { //取最大记录
                // The counter's stored value is the number handed out; the next line stores it
                // plus one.
                voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());

                // The clause rebuilt here is keyed by iCenterCode rather than the branch key.
                strWherePartTemp = "1=1";
                 if (!iCenterCode.trim().equals("")) {
                     strWherePartTemp = strWherePartTemp +
                                        " AND CenterCode='" +
                                        sqlLiteral(iCenterCode) + "'";
                 }
                 if (!iAccBookType.trim().equals("")) {
                     strWherePartTemp = strWherePartTemp +
                                        " AND AccBookType='" + sqlLiteral(iAccBookType) +
                                        "'";
                 }
                 if (!iAccBookCode.trim().equals("")) {
                     strWherePartTemp = strWherePartTemp +
                                        " AND AccBookCode='" +
                                        sqlLiteral(iAccBookCode) + "'";
                 }
                 if (!iYearMonth.trim().equals("")) {
                     strWherePartTemp = strWherePartTemp +
                                        " AND YearMonth='" +
                                        sqlLiteral(iYearMonth) + "'";
                 }
                 // The update targets the counter row for centerCode, which is the branch code
                 // when one was passed.
                 dbAccVoucherNo.setCenterCode(centerCode);
                 dbAccVoucherNo.setAccBookCode(iAccBookCode);
                 dbAccVoucherNo.setAccBookType(iAccBookType);
                 dbAccVoucherNo.setYearMonth(iYearMonth);
                 dbAccVoucherNo.setMaxFlag("1");
                 dbAccVoucherNo.setFlag("");
                 // The current value is set on the object and the new value, one higher, is passed
                 // separately to updateVouchNo.
                 dbAccVoucherNo.setVoucherNo(voucherNo + "");
                 //修改而不是插入
                 dbAccVoucherNo.updateVouchNo(dbpool, (voucherNo + 1) + "");

            }
         } else {
             // The lowest returned number is used and its row deleted; this delete is keyed by
             // iCenterCode, not by the branch key used in the query.
             voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).
                                          getVoucherNo());
             dbAccVoucherNo.delete(dbpool,iCenterCode, iAccBookType, iAccBookCode,iYearMonth,
                                   voucherNo + "", "0");
         }
        return voucherNo;
     }


    /**
     * 根据年月和最新凭证号码格式化凭证号码
     * @param iYearMonth String
     * @param iVoucherNo int
     * @return String
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public String formatVoucherNo(String iYearMonth, int iVoucherNo) throws
            UserException, SQLException, Exception {
        // Builds the stored voucher number: the last four characters of the six-character period
        // followed by the number padded to five digits.
        String strVoucherNo = "";

        // A null period or one shorter than 6 characters throws error -1167 before any substring
        // is taken.
        if (iYearMonth == null || iYearMonth.length() < 6) {
            throw new UserException( -98, -1167, "BLAccVoucher.formatVoucherNo",
                                     "会计期间有误：" + iYearMonth);
        }
        // Adding 100000 and dropping the first digit pads the number: 7 becomes 100007, then
        // "00007". This works for numbers below 100000.
        iVoucherNo += 100000;

        // 如果是结帐期间，则凭证号中的年月改为年末的12月,用来段号的重复利用
        if (iYearMonth.length() >= 6 && iYearMonth.substring(4, 6).equals("JS"))
        {
            iYearMonth=iYearMonth.substring(0,4)+"12";
        }

        // Example: period c0c1c2c3c4c5 with number 7 gives c2c3c4c5 plus "00007", a nine-character
        // string.
        strVoucherNo = iYearMonth.substring(2, 6) +
                       String.valueOf(iVoucherNo).substring(1);
        return strVoucherNo;
    }

    /**
     * 取原来的凭证号码进行格式化操作
     * @param iVoucherNo String
     * @return int
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public int getFormatedVoucherNo(String iVoucherNo) throws UserException,
            SQLException, Exception {
        //去掉前4位年月
        if (iVoucherNo.length() > 5)
        {
            // Strings longer than 5 characters lose their first four (the period part added by
            // formatVoucherNo), so "xxxx00007" gives "00007" and then 7; shorter strings are
            // parsed whole.
            iVoucherNo = iVoucherNo.substring(4);
        }

        // A string that is not numeric after trimming makes parseInt throw NumberFormatException.
        return Integer.parseInt(iVoucherNo);
    }
    //凭证取消
    public void VoucherCancel(String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld ) throws UserException, Exception{

        // Runs the reversal in one transaction, so the reversing voucher and the number it takes
        // commit or roll back together.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            VoucherCancel( dbpool, iUserCode, iComCode, iCenterCode, iAccBookType, iAccBookCode, iYearMonth, iVoucherNoOld );
            dbpool.commitTransaction();
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }
    public void VoucherCancel(DbPool dbpool,String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld ) throws Exception{
        // Selects the original voucher by its full five-part key, with each value quoted through
        // sqlLiteral.
        String strWherePart=" CenterCode='"+sqlLiteral(iCenterCode)+"' AND AccBookType='"+sqlLiteral(iAccBookType)+"' AND AccBookCode='"+sqlLiteral(iAccBookCode)+"' AND YearMonth='"+sqlLiteral(iYearMonth)+"' AND VoucherNo='"+sqlLiteral(iVoucherNoOld)+"' ";
        ChgDate iDate=new ChgDate();
        // The reversing voucher is dated with the current day in yyyy-MM-dd form.
        String strVoucherDate=iDate.getCurrentTime("yyyy-MM-dd");
        try{
            this.queryAll(dbpool,strWherePart);
             // Characters 0-4 and 5-7 of yyyy-MM-dd give the six-character yyyyMM period the
             // reversal is booked in.
             String strYearMonth=strVoucherDate.substring(0,4)+strVoucherDate.substring(5,7);
              // Only header element 0 is rewritten; save reads its keys from element 0 alone.
              this.getBLIntfMainVoucher().getArr(0).setCenterCode(iCenterCode);
              this.getBLIntfMainVoucher().getArr(0).setBranchCode(iCenterCode);
              this.getBLIntfMainVoucher().getArr(0).setAccBookType(iAccBookType);
              this.getBLIntfMainVoucher().getArr(0).setAccBookCode(iAccBookCode);
              this.getBLIntfMainVoucher().getArr(0).setYearMonth(strYearMonth);
              // Clearing the number makes save generate a new one for the reversal instead of
              // reusing the original's.
              this.getBLIntfMainVoucher().getArr(0).setVoucherNo("");
              this.getBLIntfMainVoucher().getArr(0).setVoucherDate(strVoucherDate);
              this.getBLIntfMainVoucher().getArr(0).setOperatorCode(iUserCode);
              this.getBLIntfMainVoucher().getArr(0).setOperatorBranch(iComCode);
              this.getBLIntfMainVoucher().getArr(0).setApproverCode("");
              this.getBLIntfMainVoucher().getArr(0).setApproverBranch("");
              this.getBLIntfMainVoucher().getArr(0).setApproveDate("");
              this.getBLIntfMainVoucher().getArr(0).setGeneCode("");
              this.getBLIntfMainVoucher().getArr(0).setGeneDate("");
              // Approval and generation fields are blanked so that the copy starts unapproved.
              this.getBLIntfMainVoucher().getArr(0).setVoucherFlag("1");
              IntfSubVoucherSchema accSubVoucherSchema = null;
              double dbDebitSource=0;
              double dbCreditSource=0 ;
              double dbDebitDest=0 ;
              double dbCreditDest=0;
              for (int i=0;i<this.getBLIntfSubVoucher().getSize();i++)
              {
                 accSubVoucherSchema = this.getBLIntfSubVoucher().getArr(i);
                 // Every amount must parse as a number; an empty or null value makes this throw
                 // and the transaction roll back.
                 dbDebitSource=Double.parseDouble(accSubVoucherSchema.getDebitSource());
                 dbCreditSource=Double.parseDouble(accSubVoucherSchema.getCreditSource());
                 dbDebitDest=Double.parseDouble(accSubVoucherSchema.getDebitDest());
                 dbCreditDest=Double.parseDouble(accSubVoucherSchema.getCreditDest());
                 this.getBLIntfSubVoucher().getArr(i).setCenterCode(iCenterCode);
                  this.getBLIntfSubVoucher().getArr(i).setAccBookType(iAccBookType);
                  this.getBLIntfSubVoucher().getArr(i).setAccBookCode(iAccBookCode);
                  this.getBLIntfSubVoucher().getArr(i).setYearMonth(strYearMonth);
                  this.getBLIntfSubVoucher().getArr(i).setVoucherNo("");
                  this.getBLIntfSubVoucher().getArr(i).setRemark("对冲"+iVoucherNoOld+"号凭证");
                  // Each amount is negated, so the saved copy offsets the original line by line.
                  this.getBLIntfSubVoucher().getArr(i).setDebitSource(-1.00*dbDebitSource+"");
                  this.getBLIntfSubVoucher().getArr(i).setCreditSource(-1.00*dbCreditSource+"");
                  this.getBLIntfSubVoucher().getArr(i).setDebitDest(-1.00*dbDebitDest+"");
                  this.getBLIntfSubVoucher().getArr(i).setCreditDest(-1.00*dbCreditDest+"");
                  // Turns the saved form back into what save expects: DirectionOther "1001/X" with
                  // ItemCode "1001" becomes "X", which save rebuilds into "1001/X".
                  this.getBLIntfSubVoucher().getArr(i).setDirectionOther(accSubVoucherSchema.getDirectionOther().substring(accSubVoucherSchema.getItemCode().length()).replaceFirst("/", ""));
                  // DirectionIdx was stored by save as "item/direction", so putting it in ItemCode
                  // lets save split it again; "1001/03" gives ItemCode "1001" and DirectionIdx
                  // "03".
                  this.getBLIntfSubVoucher().getArr(i).setItemCode(accSubVoucherSchema.getDirectionIdx());


              }
              // save assigns the new number, stamps the new keys and amounts on every line, and
              // writes the reversing voucher in the caller's pool.
              this.save(dbpool);


        }catch(Exception e){
            throw e;
        }
    }

    /**
     * Doubles each single quote so that a value can be placed inside a quoted SQL literal; null is
     * returned as null.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

	public static void main(String[] args) {
	}
	
}
