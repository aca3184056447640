package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.utility.string.Str;
import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucherTemp;
import com.sylarix.utility.string.ChgData;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.string.ChgDate;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccVoucher {
  private Vector schemas = new Vector();        //集团主科目名称
  private Vector schemasCode = new Vector();     //同上，用于传递集团主科目Code
  private Vector schemasVoucherDate = new Vector();
  private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
  private BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();  
  private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
  private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
  private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
  private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
  private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

  public void initArr() throws Exception {
    schemas = new Vector();
    blAccMainVoucher.initArr();
    blAccSubVoucher.initArr();
  }

  public void setArr(String itemName) throws Exception {
    try {
        schemas.add(itemName);
    }catch (Exception e){
        throw e;
    }
  }

  public void setBLAccMainVoucher(BLAccMainVoucher blAccMainVoucherTemp) throws Exception {
    try {
        blAccMainVoucher = blAccMainVoucherTemp;
    }catch (Exception e){
        throw e;
    }
  }

  public void setBLAccMainVoucherHis(BLAccMainVoucherHis blAccMainVoucherHisTemp) throws Exception {
    try {
        blAccMainVoucherHis = blAccMainVoucherHisTemp;
    }catch (Exception e){
        throw e;
    }
  }

  public void setBLAccVoucherArticle(BLAccVoucherArticle blAccVoucherArticleTemp) throws Exception {
    try {
        blAccVoucherArticle = blAccVoucherArticleTemp;
    }catch (Exception e){
        throw e;
    }
  }

  public void setBLAccSubVoucher(BLAccSubVoucher blAccSubVoucherTemp) throws Exception {
    try {
        blAccSubVoucher = blAccSubVoucherTemp;
    }catch (Exception e){
        throw e;
    }
  }

  public void setBLAccSubVoucherHis(BLAccSubVoucherHis blAccSubVoucherHisTemp) throws Exception {
    try {
        blAccSubVoucherHis = blAccSubVoucherHisTemp;
    }catch (Exception e){
        throw e;
    }
  }

  public void setArrCode(String itemCode) throws Exception {
    try {
        schemasCode.add(itemCode);
    }catch (Exception e){
        throw e;
    }
  }

  public String getArr(int index) throws Exception {
    String itemName = "";
    try {
    	itemName = (String)schemas.get(index);
    }catch (Exception e){
      throw e;
    }
    return itemName;
  }

  public void remove(int index) throws Exception {
    try {
      schemas.remove(index);
    }catch (Exception e){
      throw e;
    }
  }

  public int getSize() throws Exception {
    return schemas.size();
  }


  public int getVoucherDateSize() throws Exception {
    return schemasVoucherDate.size();
  }

  public static void main(String[] args)
  {
  }

  public void query(String strWherePart) throws UserException, Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));      //8.首先建立联接池dbpool，准备传递DB.open()
    try {
        query(dbpool,strWherePart);                           //9.调用自定义的query方法
    }
    catch (UserException ue) {
			ue.printStackTrace();
			throw ue;
    }
    catch (Exception e) {
      e.printStackTrace();
			throw e;
    }
    finally {                                                 //10.在此处调用DB.close,保证系统在执行过程中维护数据库联接状态
        dbpool.close();
    }
  }

	/**
	 * 根据结算方式生成凭证的方法
	 */
  public void queryJs(String strWherePart, String strGenerateWay) throws UserException, Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));      //8.首先建立联接池dbpool，准备传递DB.open()
    try {
        queryJs(dbpool,strWherePart,strGenerateWay);                           //9.调用自定义的queryJs方法
    }
    catch (UserException ue) {
			ue.printStackTrace();
			throw ue;
    }
    catch (Exception e) {
      e.printStackTrace();
			throw e;
    }
    finally {                                                 //10.在此处调用DB.close,保证系统在执行过程中维护数据库联接状态
        dbpool.close();
    }
  }
  public void query(DbPool dbpool,String strWherePart) throws UserException, Exception {
    //初始化过程
	  	String itemCode="";
	    String centerCode="";
	    String accBookType="";
	    String accBookCode="";
	    String itemName="";
	    String relateSegmentCol="";
	  	String itemCodeTemp="";
	    String yearMonth="";
	    String voucherNo="";
	    String strWherePartTemp="";
	    String directionIdx="";
	    int address=0;
	    AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
	    BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
	    BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
	    BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
	    BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

	    schemas.clear();
	    schemasVoucherDate.clear();
        try {
            strWherePartTemp=strWherePart;
            //查询借方科目
            //针对科目编码 增加排序条件
            //在排序条目中 加入方向
            strWherePart = strWherePartTemp + " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";
            blAccSubVoucher.query(dbpool,strWherePart,0);

            int iCount = blAccSubVoucher.getSize();
            for(int i=0;i<iCount;i++) {
                //条件查询
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                itemCode = accSubVoucherSchema.getItemCode();
                centerCode = accSubVoucherSchema.getCenterCode();
                accBookType = accSubVoucherSchema.getAccBookType();
                accBookCode = accSubVoucherSchema.getAccBookCode();
                yearMonth = accSubVoucherSchema.getYearMonth();
                voucherNo = accSubVoucherSchema.getVoucherNo() ;
            		//begin 在科目代码的后面追加方向
            		directionIdx = accSubVoucherSchema.getDirectionIdx();
            		if (directionIdx!=null && !directionIdx.equals("") && !directionIdx.equals("00")) {
            			itemCode = itemCode+"/"+directionIdx;
            		}
                //end            
                itemName = blAccItemValidate.getItemDetailName(accBookType,accBookCode,centerCode,itemCode);
                setArr(itemName.trim());
                //如果是分录状态,那么 加入方向后 科目代码为新的科目代码，插入表中.
            		blAccSubVoucher.getArr(i).setItemCode(itemCode);
                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                strWherePart = " AccBookType='" + accBookType + "'"+" AND AccBookCode='" + accBookCode + "'"+" AND CenterCode='" + centerCode + "'"+" AND YearMonth='" + yearMonth + "'" + " AND VoucherNo='" + voucherNo + "'";
                blAccMainVoucher.query(dbpool,strWherePart,0);

                if(blAccMainVoucher.getSize()==0) {
                    throw new UserException(-98,-1167,"BLAccVoucher","从blAccMainVoucher表中获取数据失败！","strWherePart="+strWherePart);
                }
                schemasVoucherDate.add(blAccMainVoucher.getArr(0).getVoucherDate());
          }
          //查询贷方科目
          BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
          //针对科目编码 增加排序条件
          //在排序条目中 加入方向
          strWherePart = strWherePartTemp + " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
          blAccSubVoucher.query(dbpool,strWherePart,0);

          iCount = blAccSubVoucher.getSize();
          for(int i=0;i<iCount;i++) {
              accSubVoucherSchema = blAccSubVoucher.getArr(i);
              itemCode = accSubVoucherSchema.getItemCode();
              centerCode = accSubVoucherSchema.getCenterCode();
              accBookType = accSubVoucherSchema.getAccBookType();
              accBookCode = accSubVoucherSchema.getAccBookCode();
              yearMonth = accSubVoucherSchema.getYearMonth();
              voucherNo = accSubVoucherSchema.getVoucherNo() ;
    					//begin 在科目代码的后面追加方向
    					directionIdx = accSubVoucherSchema.getDirectionIdx();
    					if (directionIdx!=null && !directionIdx.equals("") && !directionIdx.equals("00")) {
    						itemCode = itemCode+"/"+directionIdx;
    					}
              //end
              itemName = blAccItemValidate.getItemDetailName(accBookType,accBookCode,centerCode,itemCode);
              setArr(itemName.trim());
              //如果是分录状态,那么 加入方向后 科目代码为新的科目代码，插入表中.
          		blAccSubVoucher.getArr(i).setItemCode(itemCode);
          		this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
          		
              BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
              strWherePart = " AccBookType='" + accBookType + "'"+" AND AccBookCode='" + accBookCode + "'"+" AND CenterCode='" + centerCode + "'"+" AND YearMonth='" + yearMonth + "'" + " AND VoucherNo='" + voucherNo + "'" ;
              blAccMainVoucher.query(dbpool,strWherePart,0);

              if(blAccMainVoucher.getSize()==0) {
                  throw new UserException(-98,-1167,"BLAccVoucher","从blAccMainVoucher中获取数据失败！","strWherePart="+strWherePart);
              }
              schemasVoucherDate.add(blAccMainVoucher.getArr(0).getVoucherDate());
        }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
          throw e;
        }
    }
	
    public void queryJs(DbPool dbpool, String strWherePart,
            String strGenerateWay) throws UserException, Exception {
        String itemCode = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String itemName = "";
        String relateSegmentCol = "";
        String itemCodeTemp = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";
        String directionIdx = "";

        int i = 0;
        int iCount;
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

        schemas.clear();
        schemasVoucherDate.clear();
        try {
            if (strGenerateWay.equals("5")) {
                // 生成暂收暂付方式
                // 第一步：
                // 取出借方为暂收,贷方为0的所有记录
                strWherePartTemp = strWherePart;
                strWherePart = strWherePartTemp
                        + " AND(DebitDest<>0 and DebitDest is not null) AND ( CreditDest='0' Or CreditDest is null) AND(ItemCode<>'3141')"
                        + " Order By ItemCode,DirectionIdx ";
                this.blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();

                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher表中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                // 第二步：
                // 取出借方为0,贷方为暂收的所有记录
                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                strWherePart = strWherePartTemp
                        + " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode='3141')"
                                        + " Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                strWherePart = strWherePartTemp
                        + " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode<>'3141')"
                        + " Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                // 第三步：
                // 取出借方不为0、贷方为0的3141科目记录
                strWherePart = strWherePartTemp
                        + " AND(DebitDest<>0 and DebitDest is not null )AND ( CreditDest='0' Or CreditDest is null)"
                        + " AND(ItemCode='3141') Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }
            } else { // 生成默认暂收暂付方式

                strWherePartTemp = strWherePart;
                strWherePart = strWherePartTemp +
                               " AND ( CreditDest='0' Or CreditDest is null)" +
                               " Order By ItemCode,DirectionIdx ";
                this.blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = this.blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = this.blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);

                    this.setArr(itemName.trim());

                    this.blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher表中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                strWherePart = strWherePartTemp +
                               " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null" +
                               " Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();

                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());

                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    public void queryAll(DbPool dbpool, String strWherePart)
            throws UserException, Exception {
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";
        String strHisFlag = "0";
        int i;
        int j;
        try {
            // 先去当前数据中得到此数据
            this.getBLAccMainVoucher().query(dbpool, strWherePart);

            if (this.getBLAccMainVoucher().getSize() < 1) {
                strHisFlag = "1";
                this.getBLAccMainVoucherHis().query(dbpool, strWherePart);
                if (this.getBLAccMainVoucherHis().getSize() < 1) {
                    throw new Exception("不存在该凭证！");
                } else {
                    for (i = 0; i < this.getBLAccMainVoucherHis().getSize();
                                 i++) {
                        AccMainVoucherHisSchema accMainVoucherHisSchema = new
                                AccMainVoucherHisSchema();
                        AccMainVoucherSchema accMainVoucherSchema = new
                                AccMainVoucherSchema();
                        accMainVoucherHisSchema = this.
                                                  getBLAccMainVoucherHis().
                                                  getArr(i);

                        accMainVoucherSchema = this.getBLAccMainVoucher().
                                               evaluate(
                                accMainVoucherHisSchema);

                        centerCode = this.getBLAccMainVoucherHis().getArr(i).
                                     getCenterCode();
                        accBookType = this.getBLAccMainVoucherHis().getArr(i).
                                      getAccBookType();
                        accBookCode = this.getBLAccMainVoucherHis().getArr(i).
                                      getAccBookCode();
                        yearMonth = this.getBLAccMainVoucherHis().getArr(i).
                                    getYearMonth();
                        voucherNo = this.getBLAccMainVoucherHis().getArr(i).
                                    getVoucherNo();
                        strWherePartTemp = new StringBuffer(" centerCode ='").
                                           append(
                                                   centerCode).append("'").
                                           append(" AND accBookType ='").append(
                                                   accBookType).append("'").
                                           append(" AND accBookCode ='").append(
                                                   accBookCode).append("'").
                                           append(" AND yearMonth ='").append(
                                                   yearMonth).append("'").
                                           append(" AND voucherNo ='").append(
                                                   voucherNo).append("'").
                                           toString();
                        this.getBLAccSubVoucherHis().query(dbpool,
                                strWherePartTemp);
                        for (j = 0; j < this.blAccSubVoucherHis.getSize();
                                     j++) {
                            AccSubVoucherHisSchema accSubVoucherHisSchema = new
                                    AccSubVoucherHisSchema();
                            AccSubVoucherSchema accSubVoucherSchema = new
                                    AccSubVoucherSchema();
                            accSubVoucherHisSchema = this.
                                                     getBLAccSubVoucherHis().
                                                     getArr(j);
                            accSubVoucherSchema = this.getBLAccSubVoucher()
                                                  .
                                                  evaluate(accSubVoucherHisSchema);
                            this.getBLAccSubVoucher().setArr(
                                    accSubVoucherSchema);
                        }
                        this.getBLAccVoucherArticle().query
                                (dbpool,strWherePartTemp);

                    } //for end
                }
            } else { //if end
                for (i = 0; i < this.getBLAccMainVoucher().getSize(); i++) {
                    centerCode = this.getBLAccMainVoucher().getArr(i).
                                 getCenterCode();
                    accBookType = this.getBLAccMainVoucher().getArr(i).
                                  getAccBookType();
                    accBookCode = this.getBLAccMainVoucher().getArr(i).
                                  getAccBookCode();
                    yearMonth = this.getBLAccMainVoucher().getArr(i).
                                getYearMonth();
                    voucherNo = this.getBLAccMainVoucher().getArr(i).
                                getVoucherNo();
                    strWherePartTemp = new StringBuffer(" centerCode ='").
                                       append(centerCode).append("'").
                                       append(" AND accBookType ='").append(
                                               accBookType).append("'").
                                       append(" AND accBookCode ='").append(
                                               accBookCode).append("'").
                                       append(" AND yearMonth ='").append(
                                               yearMonth).append("'").
                                       append(" AND voucherNo ='").append(
                                               voucherNo).append("'").toString();
                    this.getBLAccSubVoucher().query(dbpool, strWherePartTemp);
                    this.getBLAccVoucherArticle().query(dbpool,
                            strWherePartTemp);
                }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * queryHis
     *
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryHis(String strWherePart) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryHis(dbpool, strWherePart);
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
     * queryHis
     *
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryHis(DbPool dbpool, String strWherePart) throws UserException,
            Exception {
        // 定义变量
        String itemCode = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String directionIdx = "";
        String itemName = "";
        String relateSegmentCol = "";
        String itemCodeTemp = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";

        int address = 0;

        // 初始化对象
        AccSubVoucherHisSchema accSubVoucherHisSchema = new
                AccSubVoucherHisSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

        schemas.clear();
        schemasVoucherDate.clear();
        try {
            strWherePartTemp = strWherePart;

            // ～～～～～～债权～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
            strWherePart = strWherePartTemp + " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";
            blAccSubVoucherHis.query(dbpool, strWherePart, 0);
            int iCount = blAccSubVoucherHis.getSize();
            for (int i = 0; i < iCount; i++) {
                accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
                itemCode = accSubVoucherHisSchema.getItemCode().trim();
                centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                if (directionIdx != null && !directionIdx.equals("") &&
                    !directionIdx.equals("00")) {
                    //处理辅助科目和科目名称
                    itemCode += "/" + directionIdx;
                }

                itemName =
                        blAccItemValidate.getItemCodeName(yearMonth,
                        accBookType,
                        accBookCode,
                        centerCode,
                        itemCode);
                this.setArr(itemName.trim());

                blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                BLAccMainVoucherHis blAccMainVoucherHis = new
                        BLAccMainVoucherHis();
                strWherePart =
                        " AccBookType='" + accBookType + "' AND AccBookCode='" +
                        accBookCode + "' AND CenterCode='" + centerCode +
                        "' AND YearMonth='" + yearMonth + "' AND VoucherNo='" +
                        voucherNo + "'";
                // 查询主流水信息
                blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                if (blAccMainVoucherHis.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher",
                                            "从blAccMainVoucherHis表中获取数据失败！",
                                            "strWherePart=" + strWherePart);
                }

                schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                       getVoucherDate());
            }

            // ～～～～～～债务～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
            BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
            strWherePart = strWherePartTemp +
                           " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
            blAccSubVoucherHis.query(dbpool, strWherePart, 0);
            iCount = blAccSubVoucherHis.getSize();
            for (int i = 0; i < iCount; i++) {
                accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
                itemCode = accSubVoucherHisSchema.getItemCode().trim();
                centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                if (directionIdx != null && !directionIdx.equals("") &&
                    !directionIdx.equals("00")) {
                    //处理辅助科目和科目名称
                    itemCode += "/" + directionIdx;
                }

                itemName =
                        blAccItemValidate.getItemCodeName(yearMonth,
                        accBookType,
                        accBookCode,
                        centerCode,
                        itemCode);
                this.setArr(itemName.trim());

                blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                BLAccMainVoucherHis blAccMainVoucherHis = new
                        BLAccMainVoucherHis();
                strWherePart =
                        " AccBookType='" + accBookType + "' AND AccBookCode='" +
                        accBookCode + "' AND CenterCode='" + centerCode +
                        "' AND YearMonth='" + yearMonth + "' AND VoucherNo='" +
                        voucherNo + "'";
                // 查询主流水信息
                blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                if (blAccMainVoucherHis.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher",
                                            "从blAccMainVoucherHis表中获取数据失败！",
                                            "strWherePart=" + strWherePart);
                }
                schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                       getVoucherDate());
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * queryHisJs
     *
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryHisJs(String strWherePart, String strGenerateWay) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryHisJs(dbpool, strWherePart, strGenerateWay);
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



    public void queryHisJs(DbPool dbpool, String strWherePart,
                            String strGenerateWay) throws UserException, Exception {

          String itemCode = "";
          String centerCode = "";
          String accBookType = "";
          String accBookCode = "";
          String directionIdx = "";
          String itemName = "";

          int i = 0;
          int iCount = 0;

          String relateSegmentCol = "";
          String itemCodeTemp = "";

          BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

          String strWherePartTemp = "";
          int address = 0;
          AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
          BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
          BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
          BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();

          schemas.clear();
          schemasVoucherDate.clear();

          String yearMonth = "";
          String voucherNo = "";
          try {

              if (strGenerateWay.equals("5")) {
                  //借方分录（不含科目3141）
                  strWherePartTemp = strWherePart;
                  strWherePart = strWherePartTemp +
                          " AND(DebitDest<>0 and DebitDest is not null) AND ( CreditDest='0' Or CreditDest is null)" +
                          " AND(ItemCode<>'3141') Order By ItemCode,DirectionIdx ";
                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().
                              trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().
                              trim();
                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();
                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";
                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());
                  }



                  //贷方分录（科目3141）
                  BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
                  strWherePart = strWherePartTemp +
                          " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode='3141') Order By ItemCode,DirectionIdx ";

                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().
                              trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().
                              trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();

                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().
                              trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                      this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();

                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";

                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

                  }





                  //贷方分录（不含科目3141）
                  strWherePart = strWherePartTemp +
                          " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode<>'3141') Order By ItemCode,DirectionIdx ";

                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().
                              trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().
                              trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();

                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().
                              trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                      this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();

                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";

                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

                  }
                  //借方分录（科目3141）
                  strWherePart = strWherePartTemp +
                          " AND(DebitDest<>0 and DebitDest is not null )AND ( CreditDest='0' Or CreditDest is null)" +
                          " AND(ItemCode='3141') Order By ItemCode,DirectionIdx ";
                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().
                              trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().
                              trim();
                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                      this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();
                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";
                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

                  }
                  return;
              }
              strWherePartTemp = strWherePart;
              strWherePart = strWherePartTemp +
                      " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";
              this.blAccSubVoucherHis.query(dbpool, strWherePart, 0);
              iCount = this.blAccSubVoucherHis.getSize();

              for (i = 0; i < iCount; i++) {
                  accSubVoucherHisSchema = this.blAccSubVoucherHis.getArr(i);

                  itemCode = accSubVoucherHisSchema.getItemCode().trim();
                  centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                  accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                  accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                  yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                  directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                  voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                  if (directionIdx != null && !directionIdx.equals("") &&
                      !directionIdx.equals("00")) {
                      itemCode = itemCode + "/" + directionIdx;
                  }
                  itemName = blAccItemValidate.getItemCodeName(yearMonth,
                          accBookType, accBookCode, centerCode, itemCode);

                  this.setArr(itemName.trim());
                  this.blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                  BLAccMainVoucherHis blAccMainVoucherHis = new
                          BLAccMainVoucherHis();

                  strWherePart = " AccBookType='" + accBookType +
                                 "' AND AccBookCode='" + accBookCode +
                                 "' AND CenterCode='" + centerCode +
                                 "' AND YearMonth='" + yearMonth +
                                 "' AND VoucherNo='" + voucherNo + "'";

                  blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                  if (blAccMainVoucherHis.getSize() == 0) {
                      throw new UserException(-98,
                              -1167, "BLAccVoucher",
                              "从blAccMainVoucherHis表中获取数据失败！",
                              "strWherePart=" + strWherePart);
                  }

                  schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

              }



              //贷方分录
              BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
              strWherePart = strWherePartTemp +
                      " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";

              blAccSubVoucherHis.query(dbpool, strWherePart, 0);
              iCount = blAccSubVoucherHis.getSize();

              for (i = 0; i < iCount; i++) {
                  accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                  itemCode = accSubVoucherHisSchema.getItemCode().
                          trim();
                  centerCode = accSubVoucherHisSchema.getCenterCode().
                          trim();
                  accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                  accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();

                  yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                  directionIdx = accSubVoucherHisSchema.getDirectionIdx().
                          trim();
                  voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                  if (directionIdx != null && !directionIdx.equals("") &&
                      !directionIdx.equals("00")) {
                      itemCode = itemCode + "/" + directionIdx;
                  }
                  itemName = blAccItemValidate.getItemCodeName(yearMonth,
                          accBookType, accBookCode, centerCode, itemCode);

                  this.setArr(itemName.trim());
                  blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                  this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                  BLAccMainVoucherHis blAccMainVoucherHis = new
                          BLAccMainVoucherHis();

                  strWherePart = " AccBookType='" + accBookType +
                                 "' AND AccBookCode='" + accBookCode +
                                 "' AND CenterCode='" + centerCode +
                                 "' AND YearMonth='" + yearMonth +
                                 "' AND VoucherNo='" + voucherNo + "'";

                  blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                  if (blAccMainVoucherHis.getSize() == 0) {
                      throw new UserException(-98,
                              -1167, "BLAccVoucher",
                              "从blAccMainVoucherHis表中获取数据失败！",
                              "strWherePart=" + strWherePart);
                  }

                  schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

              }

          } catch (UserException ue) {
              throw ue;
          } catch (Exception e) {
              throw e;
          }

      }


    public BLAccMainVoucher getBLAccMainVoucher() {
        return blAccMainVoucher;
    }

    public BLAccMainVoucherHis getBLAccMainVoucherHis() {
        return blAccMainVoucherHis;
    }

    public BLAccSubVoucher getBLAccSubVoucher() {
        return blAccSubVoucher;
    }

    public BLAccSubVoucherHis getBLAccSubVoucherHis() {
        return blAccSubVoucherHis;
    }

    public BLAccItemValidate getBLAccItemValidate() {
        return blAccItemValidate;
    }

    public BLAccVoucherArticle getBLAccVoucherArticle() {
        return blAccVoucherArticle;
    }

    public BLAccArticleBalance getBLAccArticleBalance() {
        return blAccArticleBalance;
    }



    public void cancel() throws UserException, Exception { // 对外接口
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.cancel(dbpool);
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
    } //日志信息


	/**
	 * cancel
	 *
	 * @throws UserException
	 * @throws Exception
	 */
	public void cancel(DbPool dbpool) throws UserException, Exception
	{
		String voucherNo = ""; //凭证号
		String centerCode = ""; //法人代码
		String accBookType = ""; //帐簿类别
		String accBookCode = ""; //帐簿代码
		String yearMonth = ""; //会计年月
		String strWherePart = "";
		String numOrder = ""; //会计节点设置
		int count = blAccMainVoucher.getSize();

		AccMainVoucherSchema accMainVoucherSchema = null;
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();


		try
		{
			//根据主表取信息
			accMainVoucherSchema = new AccMainVoucherSchema();
			accMainVoucherSchema = blAccMainVoucher.getArr(0);
			//查询会计年月下档点配置信息
			strWherePart = new StringBuffer(" CenterCode='").append(accMainVoucherSchema.getCenterCode()).append(
					"' AND ").append("AccBookType='").append(accMainVoucherSchema.getAccBookType()).append("' AND ").
					append("AccBookCode='").append(accMainVoucherSchema.getAccBookCode()).append("' AND ").append(
					"YearMonth='").append(accMainVoucherSchema.getYearMonth()).append("'").toString();
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			numOrder = blAccMonthTrace.getArr(0).getNumOrder();

			for (int i = 0; i < count; i++)
			{
				accMainVoucherSchema = new AccMainVoucherSchema();
				accMainVoucherSchema = blAccMainVoucher.getArr(i);
				//节点设置为1时取机构代码，否则取法人代码
				if (!numOrder.equals("1"))
				{
					dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getCenterCode());
				}
				else
				{
					dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getBranchCode());
				}
				dbAccVoucherNo.setAccBookType(accMainVoucherSchema.getAccBookType());
				dbAccVoucherNo.setAccBookCode(accMainVoucherSchema.getAccBookCode());
				//会计年月为"年"+"JS"时按"年"+"12"处理
				String strYearMonth = accMainVoucherSchema.getYearMonth();
				if ((strYearMonth.length() >= 6) && strYearMonth.substring(4, 6).equals("JS"))
				{
					strYearMonth = new StringBuffer(strYearMonth.substring(0, 4)).append("12").toString();
				}
				dbAccVoucherNo.setYearMonth(strYearMonth);
				dbAccVoucherNo.setVoucherNo(new StringBuffer().append(getFormatedVoucherNo(accMainVoucherSchema.
						getVoucherNo())).toString());
				dbAccVoucherNo.setMaxFlag("0");
				dbAccVoucherNo.insert(dbpool);
				strWherePart = "1=1";
				voucherNo = accMainVoucherSchema.getVoucherNo();
				centerCode = accMainVoucherSchema.getCenterCode();
				accBookType = accMainVoucherSchema.getAccBookType();
				accBookCode = accMainVoucherSchema.getAccBookCode();
				yearMonth = accMainVoucherSchema.getYearMonth();
				if (!accMainVoucherSchema.getVoucherNo().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND VoucherNo='").append(voucherNo).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getAccBookType().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookType='").append(accBookType).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getAccBookCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookCode='").append(accBookCode).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getYearMonth().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND YearMonth='").append(yearMonth).append(
							"'").
							toString();
				}
				if (!accMainVoucherSchema.getCenterCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND CenterCode='").append(centerCode).append(
							"'").
							toString();
				}

				//删除分录表信息
				blAccSubVoucher.initArr();
				String strSQL = new StringBuffer("DELETE FROM AccSubVoucher WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
				//删除日志表信息
				strSQL = new StringBuffer("DELETE FROM AccVoucherArticle WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
			}
			//删除主表信息
			blAccMainVoucher.cancel(dbpool);
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * cancelForEdit取消后重新编辑
	 *
	 * @param dbpool DbPool
	 * @throws UserException
	 * @throws Exception
	 */
	public void cancelForEdit(DbPool dbpool) throws UserException, Exception
	{
		String voucherNo = ""; //凭证号
		String centerCode = ""; //法人代码
		String accBookType = ""; //帐簿类别
		String accBookCode = ""; //帐簿代码
		String yearMonth = ""; //会计年月
		String strWherePart = "";
		int count = blAccMainVoucher.getSize();

		AccMainVoucherSchema accMainVoucherShcema = new AccMainVoucherSchema();
		DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

		try
		{

			for (int i = 0; i < count; i++)
			{
				strWherePart = "1=1";
				accMainVoucherShcema = blAccMainVoucher.getArr(i);
				voucherNo = accMainVoucherShcema.getVoucherNo();
				centerCode = accMainVoucherShcema.getCenterCode();
				accBookType = accMainVoucherShcema.getAccBookType();
				accBookCode = accMainVoucherShcema.getAccBookCode();
				yearMonth = accMainVoucherShcema.getYearMonth();
				if (!accMainVoucherShcema.getVoucherNo().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND VoucherNo='").append(voucherNo).append(
							"'").
							toString();
				}
				if (!accMainVoucherShcema.getAccBookType().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookType='").append(accBookType).
							append("'").
							toString();
				}
				if (!accMainVoucherShcema.getAccBookCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND AccBookCode='").append(accBookCode).
							append("'").
							toString();
				}
				if (!accMainVoucherShcema.getYearMonth().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND YearMonth='").append(yearMonth).append(
							"'").
							toString();
				}
				if (!accMainVoucherShcema.getCenterCode().trim().equals(""))
				{
					strWherePart = new StringBuffer(strWherePart).append(" AND CenterCode='").append(centerCode).append(
							"'").
							toString();
				}

				blAccSubVoucher.initArr();
				//先删先的分录和日志信息
				String strSQL = new StringBuffer("DELETE FROM AccSubVoucher WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
				strSQL = new StringBuffer("DELETE FROM AccVoucherArticle WHERE ").append(strWherePart).toString();
				dbpool.delete(strSQL);
			}
			//最后处理主表信息
			blAccMainVoucher.cancelForEdit(dbpool);
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * save保存凭证
	 *
	 * @throws UserException
	 * @throws Exception
	 */
	public void save() throws UserException, Exception
	{
		DbPool dbpool = new DbPool(); //数据库连接
		dbpool.open("accountDataSource");

		try
		{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * save保存凭证
	 *
	 * @param dbpool DbPool 数据连接
	 * @throws UserException
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws UserException, Exception
	{
		AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
		String centerCode = ""; //法人代码
		String accBookType = ""; //帐簿类别
		String accBookCode = ""; //帐簿代码
		String branchCode = ""; //机构代码
		String yearMonth = ""; //会计年月
		String generateWay = ""; //产生方式
		String itemCode = ""; //科目代码
		String itemCodeTemp = "";
		String relateSegmentColTemp = "";
		int address = 0;
		int address1 = 0;
		int voucherNo = 0;
		String strVoucherNo = "";
		String strWherePartTemp = "";
		double temp = 0;
		double temp1 = 0;

		if (this.blAccMainVoucher.getSize() == 0)
		{
			throw new UserException( -98, -1167, "", "this.blAccMainVoucher存在问题！");
		}

		centerCode = blAccMainVoucher.getArr(0).getCenterCode();
		accBookType = blAccMainVoucher.getArr(0).getAccBookType();
		accBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
		branchCode = blAccMainVoucher.getArr(0).getBranchCode();
		yearMonth = blAccMainVoucher.getArr(0).getYearMonth();
		generateWay = blAccMainVoucher.getArr(0).getGenerateWay();
		strWherePartTemp = "1=1";
		if (!centerCode.trim().equals(""))
		{
			strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND CenterCode='").append(centerCode).append(
					"'").
					toString();
		}
		if (!accBookType.trim().equals(""))
		{
			strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND AccBookType='").append(accBookType).
					append("'").
					toString();
		}
		if (!accBookCode.trim().equals(""))
		{
			strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND AccBookCode='").append(accBookCode).
					append("'").
					toString();
		}

		try
		{
			if (blAccMainVoucher.getArr(0).getVoucherNo().trim().equals("")) //凭证号为空时，自动生成凭证号
			{
				voucherNo = createVoucherNum2(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth,
						generateWay); //生成凭证号
				strVoucherNo = formatVoucherNo(yearMonth, voucherNo); //凭证格式化
				blAccMainVoucher.getArr(0).setVoucherNo(strVoucherNo);
				for (int i = 0; i < blAccSubVoucher.getSize(); i++)
				{
					blAccSubVoucher.getArr(i).setVoucherNo(strVoucherNo);
				}
				String strWhereDate = "";
				strWhereDate = new StringBuffer(" CenterCode='").append(centerCode).append("' AND AccBookType='").
						append(accBookType).append(
						"' AND AccBookCode='").append(accBookCode).append("' AND YearMonth='").append(yearMonth).append(
						"' AND VoucherNo>'").append(strVoucherNo).append("' ORDER BY VoucherNo ").toString();
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
				blAccMainVoucher.query(dbpool, strWhereDate, 0);
				if (blAccMainVoucher.getSize() > 0)
				{
					this.blAccMainVoucher.getArr(0).setVoucherDate(new StringBuffer().append(blAccMainVoucher.getArr(0).
							getVoucherDate()).toString());
				}
			}
			else //凭证号不为空取相应凭证号
			{
				strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();
			}

			for (int i = 0; i < blAccSubVoucher.getSize(); i++)
			{
				blAccSubVoucher.getArr(i).setAccBookCode(accBookCode);
				blAccSubVoucher.getArr(i).setAccBookType(accBookType);
				blAccSubVoucher.getArr(i).setCenterCode(centerCode);
				blAccSubVoucher.getArr(i).setYearMonth(yearMonth);
				blAccSubVoucher.getArr(i).setSuffixNo(new StringBuffer().append(i + 1).toString());

				//辅助段F26存放机构代码
				blAccSubVoucher.getArr(i).setF26(branchCode);
				//本币贷方金额为0时，按原币金额取值（帐簿类别02按汇率折算）
				if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim())) == 0)
				{
					temp = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
					temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).getExchangeRate());
					temp = Str.round(temp1 * temp, 2);
					if (accBookType.equals("02"))
					{
						blAccSubVoucher.getArr(i).setCreditDest(new StringBuffer().append(temp).toString());
					}
					else
					{
						blAccSubVoucher.getArr(i).setCreditDest(blAccSubVoucher.getArr(i).getCreditSource());
					}
				}
				//本币借方金额为0时，按原币金额取值（帐簿类别02按汇率折算）
				if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim())) == 0)
				{
					temp = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
					temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).getExchangeRate());
					temp = Str.round(temp1 * temp, 2);
					if (accBookType.equals("02"))
					{
						blAccSubVoucher.getArr(i).setDebitDest(new StringBuffer().append(temp).toString());
					}
					else
					{
						blAccSubVoucher.getArr(i).setDebitDest(blAccSubVoucher.getArr(i).getDebitSource());
					}
				}
				itemCode = blAccSubVoucher.getArr(i).getItemCode();
				if (itemCode.indexOf("/") >= 0)
				{
					itemCodeTemp = itemCode;
					itemCode = itemCodeTemp.substring(0, itemCodeTemp.indexOf("/"));
					String strWherePart = new StringBuffer(strWherePartTemp).append(" AND ItemCode=").append(itemCode).
							toString();
					blAccSubDirection.query(dbpool, strWherePart, 0); ///取科目关联的段信息ACC_SUB_DIRECTION
					if (blAccSubDirection.getSize() == 0)
					{
						throw new UserException( -98, -1167, "", "从blAccSubDirection表中获取数据失败！");
					}
					String relateSegmentCol = blAccSubDirection.getArr(0).getDirectionIdx().trim();
					if (relateSegmentCol.equals("00"))
					{
						relateSegmentCol = "";
					}
					blAccSubVoucher.getArr(i).setItemCode(itemCode);
					itemCodeTemp = itemCodeTemp.substring(itemCodeTemp.indexOf("/") + 1, itemCodeTemp.length());
					blAccSubVoucher.getArr(i).setDirectionIdx(itemCodeTemp);
					while ( (!itemCodeTemp.trim().equals("")) && (!relateSegmentCol.trim().equals("")))
					{
						address = itemCodeTemp.indexOf("/");
						address1 = relateSegmentCol.indexOf("/");
						String itemDetailCode = itemCodeTemp.substring(0, address);
						int num = Integer.parseInt(relateSegmentCol.substring(1, address1));
						switch (num)
						{
							case 1:
								blAccSubVoucher.getArr(i).setF01(itemDetailCode);
								break;
							case 2:
								blAccSubVoucher.getArr(i).setF02(itemDetailCode);
								break;
							case 3:
								blAccSubVoucher.getArr(i).setF03(itemDetailCode);
								break;
							case 4:
								blAccSubVoucher.getArr(i).setF04(itemDetailCode);
								break;
							case 5:
								blAccSubVoucher.getArr(i).setF05(itemDetailCode);
								break;
							case 6:
								blAccSubVoucher.getArr(i).setF06(itemDetailCode);
								break;
							case 7:
								blAccSubVoucher.getArr(i).setF07(itemDetailCode);
								break;
							case 8:
								blAccSubVoucher.getArr(i).setF08(itemDetailCode);
								break;
							case 9:
								blAccSubVoucher.getArr(i).setF09(itemDetailCode);
								break;
							case 10:
								blAccSubVoucher.getArr(i).setF10(itemDetailCode);
								break;
							case 11:
								blAccSubVoucher.getArr(i).setF11(itemDetailCode);
								break;
							case 12:
								blAccSubVoucher.getArr(i).setF12(itemDetailCode);
								break;
							case 13:
								blAccSubVoucher.getArr(i).setF13(itemDetailCode);
								break;
							case 14:
								blAccSubVoucher.getArr(i).setF14(itemDetailCode);
								break;
							case 15:
								blAccSubVoucher.getArr(i).setF15(itemDetailCode);
								break;
							case 16:
								blAccSubVoucher.getArr(i).setF16(itemDetailCode);
								break;
							case 17:
								blAccSubVoucher.getArr(i).setF17(itemDetailCode);
								break;
							case 18:
								blAccSubVoucher.getArr(i).setF18(itemDetailCode);
								break;
							case 19:
								blAccSubVoucher.getArr(i).setF19(itemDetailCode);
								break;
							case 20:
								blAccSubVoucher.getArr(i).setF20(itemDetailCode);
								break;
							case 21:
								blAccSubVoucher.getArr(i).setF21(itemDetailCode);
								break;
							case 22:
								blAccSubVoucher.getArr(i).setF22(itemDetailCode);
								break;
							case 23:
								blAccSubVoucher.getArr(i).setF23(itemDetailCode);
								break;
							case 24:
								blAccSubVoucher.getArr(i).setF24(itemDetailCode);
								break;
							case 25:
								blAccSubVoucher.getArr(i).setF25(itemDetailCode);
								break;
							case 26:
								blAccSubVoucher.getArr(i).setF26(itemDetailCode);
								break;
							case 27:
								blAccSubVoucher.getArr(i).setF27(itemDetailCode);
								break;
							case 28:
								blAccSubVoucher.getArr(i).setF28(itemDetailCode);
								break;
							case 29:
								blAccSubVoucher.getArr(i).setF29(itemDetailCode);
								break;
							default:
								blAccSubVoucher.getArr(i).setF30(itemDetailCode);
						}
						itemCodeTemp = itemCodeTemp.substring(address + 1, itemCodeTemp.length());
						relateSegmentCol = relateSegmentCol.substring(address1 + 1, relateSegmentCol.length());
					}
				}
			}
			if (blAccSubVoucher.getSize() == 0)
			{
				throw new UserException( -98, -1167, "", "凭证分录数为0！");
			}
			blAccSubVoucher.checkDC(); //校验凭证借贷方金额
			blAccSubVoucher.save(dbpool); //保存凭证分录数据
			blAccMainVoucher.save(dbpool); //保存主表数据
			blAccVoucherArticle.saveByVoucherNo(dbpool, strVoucherNo); //生成凭证日志表信息
		}
		catch (UserException ue)
		{
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * editVoucher编辑凭证
	 *
	 * @param iOperatorCode String
	 * @param iOperatorCenterCode String
	 * @throws UserException
	 * @throws Exception
	 */
	public void editVoucher(String iOperatorCode, String iOperatorCenterCode) throws UserException, Exception
	{
		DbPool dbpool = new DbPool(); //数据库连接
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
			editVoucher(dbpool, iOperatorCode, iOperatorCenterCode);
			dbpool.commitTransaction();
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

    public void editVoucher(DbPool dbpool, String iOperatorCode,
                            String iOperatorCenterCode) throws
            UserException, Exception {
        Vector schemasTemp = new Vector();
        try {
            //得到要修改状态的信息
            String strCenterCode = blAccMainVoucher.getArr(0).getCenterCode();
            String strAccBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
            String strAccBookType = blAccMainVoucher.getArr(0).getAccBookType();
            String strYearMonth = blAccMainVoucher.getArr(0).getYearMonth();
            String strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();

            String strVoucherFlag = "";
            // 校验用户有对帐本的操作权限
            BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
            blAccUserPurview.checkPurview(dbpool, iOperatorCenterCode,
                                          iOperatorCode,
                                          blAccMainVoucher.getArr(0).
                                          getBranchCode(),
                                          strAccBookType,
                                          strAccBookCode);
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            dbAccMainVoucher.getInfo(dbpool, strCenterCode, strAccBookType,
                                     strAccBookCode, strYearMonth,
                                     strVoucherNo);

            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                AccSubVoucherSchema accSubVoucherSchema = new
                        AccSubVoucherSchema();
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                schemasTemp.add(accSubVoucherSchema);
            }
            //调用方法取消对该记录的编辑
            cancelForEdit(dbpool);

            for (int i = 0; i < schemasTemp.size(); i++) {
                blAccSubVoucher.setArr((AccSubVoucherSchema)
                                       schemasTemp.get(i));
            }

            //保存另存在Vector中的对象
            save(dbpool);

            if (dbAccMainVoucher.getGenerateWay() != null &&
                dbAccMainVoucher.getGenerateWay().equals("1")) {
                //更新接口表中对应凭证的VoucherFlag为1
                String strSQL = new StringBuffer(
                        "UPDATE AccRawVoucher SET VoucherFlag='1' ")
                                .append(" WHERE VoucherNo='")
                                .append(dbAccMainVoucher.getVoucherNo())
                                .append(
                                        "' AND VoucherYearMonth='")
                                .append(
                                        dbAccMainVoucher.getYearMonth())
                                .append("' AND CenterCode='")
                                .append(
                                        dbAccMainVoucher.getCenterCode())
                                .append("' AND AccBookCode='")
                                .append(dbAccMainVoucher
                                        .getAccBookCode())
                                .append(
                                        "'").toString();

                dbpool.update(strSQL);
            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 审核一张凭证
     * @param flag String
     * @throws UserException
     * @throws Exception
     */
    public void check(String flag) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            check(dbpool, flag);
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
     * 审核一张凭证
     * @param flag String
     * @throws UserException
     * @throws Exception
     */
    public void check(DbPool dbpool, String flag) throws
            UserException, Exception {
        try {
            String voucherFlag = "";
            String strWherePart = "";
            if (Integer.parseInt(flag) == 1) //通过审核
            {
                //更新凭证表状态为3
                blAccMainVoucher.getArr(0).setVoucherFlag("3");
                DBAccMainVoucher dbAccMainVoucher = new
                        DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.
                                           getArr(0));
                strWherePart =
                        new StringBuffer(" CenterCode='")
                        .append(dbAccMainVoucher.getCenterCode())
                        .append("' AND AccBookType='")
                        .append(dbAccMainVoucher.getAccBookType())
                        .append("' AND AccBookCode='")
                        .append(dbAccMainVoucher.getAccBookCode())
                        .append("' AND YearMonth='")
                        .append(dbAccMainVoucher.getYearMonth())
                        .append("' AND VoucherNo='")
                        .append(dbAccMainVoucher.getVoucherNo())
                        .append("' ")
                        .toString();
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                DBAccCenterArticle dbAccCenterArticle = null;
                String strWherePart1 = "";
                for (int i = 0;
                             i < blAccSubVoucher.getSize(); i++) {
                    if (blAccSubVoucher.getArr(i).getDirectionIdx().
                        equals("00")) {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getItemCode())
                                .append("' ")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() > 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer("科目代码")
                                            .append(
                                                    blAccSubVoucher.
                                                    getArr(i)
                                                    .
                                                    getItemCode())
                                            .append("为非末级！")
                                            .toString());

                        }

                    } else {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getItemCode())
                                .append(
                                        "' AND DirectionIdx='")
                                .append(blAccSubVoucher.getArr(i).
                                        getDirectionIdx())
                                .append("' AND Flag='1'")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() == 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer("科目代码")
                                            .append(
                                                    blAccSubVoucher.
                                                    getArr(i).
                                                    getItemCode())
                                            .append("/")
                                            .append(
                                                    blAccSubVoucher.
                                                    getArr(i).
                                                    getDirectionIdx())
                                            .append("为非末级！")
                                            .toString());

                        }

                    }
                    //校验专项代码是否为末级
                    strWherePart1 = new StringBuffer(" CenterCode='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getCenterCode())
                                                   .append("' AND AccBookType='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getAccBookType())
                                                   .append("' AND AccBookCode='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getAccBookCode())
                                                   .append("' AND YearMonth='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getYearMonth())
                                                   .append("' AND VoucherNo='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getVoucherNo())
                                                   .append("' AND SuffixNo='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getSuffixNo())
                                                   .append(
                            "' ").toString();
                    blAccVoucherArticle.query(dbpool, strWherePart1, 0);

                    if (blAccVoucherArticle.getSize() > 0) {
                        for (int j = 0; j < blAccVoucherArticle.getSize();
                                      j++) {
                            dbAccCenterArticle = new DBAccCenterArticle();
                            dbAccCenterArticle.getInfo(dbpool,
                                    blAccVoucherArticle.getArr(j)
                                    .getCenterCode(),
                                    blAccVoucherArticle.getArr(j)
                                    .getArticleCode());
                            if (!dbAccCenterArticle.getEndFlag().equals("2")) {
                                throw new UserException( -96,
                                        -1167, "BLAccVoucher.check()",
                                        new StringBuffer("专项代码")
                                        .append(blAccVoucherArticle.getArr(j).
                                                getArticleCode())
                                        .append("为非末级！").toString());
                            }

                        }

                    }

                }
                //更新凭证表flag
                dbAccMainVoucher.updateStat(dbpool);
                if (dbAccMainVoucher.getGenerateWay().equals("1")) {
                    //更新接口表中对应凭证的VoucherFlag为3
                    String strSQL = new StringBuffer(
                            "UPDATE AccRawVoucher SET VoucherFlag='3' ")
                                    .append(" WHERE VoucherNo='")
                                    .append(dbAccMainVoucher.getVoucherNo())
                                    .append(
                                            "' AND VoucherYearMonth='")
                                    .append(
                                            dbAccMainVoucher.getYearMonth())
                                    .append("' AND CenterCode='")
                                    .append(
                                            dbAccMainVoucher.getCenterCode())
                                    .append("' AND AccBookCode='")
                                    .append(dbAccMainVoucher
                                            .getAccBookCode())
                                    .append("'")
                                    .toString();
                    dbpool.update(strSQL);
                }

            } else
            {
                //更新凭证表状态为2

                blAccMainVoucher.getArr(0).setVoucherFlag("2");
                DBAccMainVoucher dbAccMainVoucher = new
                        DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.
                                           getArr(0));
                dbAccMainVoucher.updateStat(dbpool);
                if (dbAccMainVoucher.getGenerateWay().equals("1")) {
                    //更新接口表中对应凭证的VoucherFlag为2
                    String strSQL = new StringBuffer(
                            "UPDATE AccRawVoucher SET VoucherFlag='2' ")
                                    .append(" WHERE VoucherNo='")
                                    .append(dbAccMainVoucher.getVoucherNo())
                                    .append(
                                            "' AND VoucherYearMonth='")
                                    .append(
                                            dbAccMainVoucher.getYearMonth())
                                    .append("' AND CenterCode='")
                                    .append(
                                            dbAccMainVoucher
                                            .getCenterCode())
                                    .append("' AND AccBookCode='")
                                    .append(dbAccMainVoucher
                                            .getAccBookCode())
                                    .append("'")
                                    .toString();
                    dbpool.update(strSQL);
                }

            }
        } catch (Exception e) {
            throw e;
        }

    }

    public void checkAll(String iWherePart, String iApproverCode,
                         String iApproverBranch, String iApproveDate) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            checkAll(dbpool, iWherePart, iApproverCode, iApproverBranch,
                     iApproveDate);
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
     * 批量审核凭证
     * @throws UserException
     * @throws Exception
     */
    public void checkAll(DbPool dbpool, String iWherePart, String iApproverCode,
                         String iApproverBranch, String iApproveDate) throws
            UserException, Exception {
        AccMainVoucherSchema accMainVoucherSchema = new
                AccMainVoucherSchema();
        DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
        try {
            //同意审核的时候需要将接口表中的数据一并更新
            //这里先查询数据库以便更新接口表

            iWherePart = new StringBuffer(String.valueOf(iWherePart))
                                         .append(" AND VoucherFlag='1' ")
                                         .toString();
            String strWherePart = "";
            blAccMainVoucher.query(dbpool, iWherePart, 0);

            for (int i = 0;
                         i < blAccMainVoucher.getSize(); i++) {
                accMainVoucherSchema = blAccMainVoucher.getArr(i);
                strWherePart =
                        new StringBuffer(" CenterCode='")
                        .append(accMainVoucherSchema.
                                getCenterCode())
                        .append("' AND AccBookType='")
                        .append(accMainVoucherSchema.
                                getAccBookType())
                        .append("' AND AccBookCode='")
                        .append(accMainVoucherSchema.
                                getAccBookCode())
                        .append("' AND YearMonth='")
                        .append(accMainVoucherSchema.
                                getYearMonth())
                        .append("' AND VoucherNo='")
                        .append(accMainVoucherSchema.
                                getVoucherNo())
                        .append("' ")
                        .toString();
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                DBAccCenterArticle dbAccCenterArticle = null;
                String strWherePart1 = "";
                for (int m = 0;
                             m < blAccSubVoucher.getSize(); m++) {
                    if (blAccSubVoucher.getArr(m).getDirectionIdx().
                        equals("00")) //如果借贷向为00，说明要对该科目进行末级验证
                    {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getItemCode())
                                .append("' ")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() > 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer(String.valueOf(accMainVoucherSchema
                                    .getCenterCode()))
                                    .append("的")
                                    .append(accMainVoucherSchema.
                                            getVoucherNo())
                                    .append("号凭证的科目代码")
                                    .append(
                                            blAccSubVoucher.
                                            getArr(m)
                                            .
                                            getItemCode())
                                    .
                                    append("为非末级！").toString());

                        }

                    } else {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getItemCode())
                                .append(
                                        "' AND DirectionIdx='")
                                .append(blAccSubVoucher.getArr(m).
                                        getDirectionIdx())
                                .append("' AND Flag='1'")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() == 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer(String.valueOf(accMainVoucherSchema
                                    .getCenterCode()))
                                    .append("的")
                                    .append(accMainVoucherSchema.
                                            getVoucherNo())
                                    .append("号凭证的科目代码")
                                    .append(
                                            blAccSubVoucher.
                                            getArr(m).
                                            getItemCode())
                                    .append("/")
                                    .append(
                                            blAccSubVoucher.
                                            getArr(m).
                                            getDirectionIdx())
                                    .append("为非末级！")
                                    .toString());

                        }

                    }
                    //校验专项代码是否为末级
                    strWherePart1 = new StringBuffer(" CenterCode='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getCenterCode())
                                                   .append("' AND AccBookType='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getAccBookType())
                                                   .append("' AND AccBookCode='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getAccBookCode())
                                                   .append("' AND YearMonth='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getYearMonth())
                                                   .append("' AND VoucherNo='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getVoucherNo())
                                                   .append("' AND SuffixNo='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getSuffixNo())
                                                   .append(
                            "' ").toString();
                    blAccVoucherArticle.query(dbpool, strWherePart1, 0);

                    if (blAccVoucherArticle.getSize() > 0) {
                        for (int j = 0; j < blAccVoucherArticle.getSize();
                                      j++) {
                            dbAccCenterArticle = new DBAccCenterArticle();
                            dbAccCenterArticle.getInfo(dbpool,
                                    blAccVoucherArticle.getArr(j)
                                    .getCenterCode(),
                                    blAccVoucherArticle.getArr(j)
                                    .getArticleCode());
                            if (!dbAccCenterArticle.getEndFlag().equals("2")) {
                                throw new UserException( -96,
                                        -1167, "BLAccVoucher.check()",
                                        new StringBuffer(String.valueOf(accMainVoucherSchema.
                                        getCenterCode()))
                                        .append("的")
                                        .append(accMainVoucherSchema.getVoucherNo())
                                        .append("号凭证的专项代码")
                                        .
                                        append(
                                                blAccVoucherArticle.getArr(j).
                                                getArticleCode()).append(
                                        "为非末级！").
                                        toString());
                            }

                        }

                    }
                }

                //更新凭证表flag
                accMainVoucherSchema.setApproveDate(iApproveDate);
                accMainVoucherSchema.setVoucherFlag("3");
                accMainVoucherSchema.setApproverCode(iApproverCode);
                accMainVoucherSchema.setApproverBranch(
                        iApproverBranch);

                dbAccMainVoucher.setSchema(accMainVoucherSchema);
                dbAccMainVoucher.update(dbpool);

                if (accMainVoucherSchema.getGenerateWay().equals("1")) {
                    //更新接口表中对应凭证的VoucherFlag为3
                    String strSQL = new StringBuffer(
                            "UPDATE AccRawVoucher SET VoucherFlag='3' ")
                                    .append(" WHERE VoucherNo='")
                                    .append(accMainVoucherSchema
                                            .getVoucherNo())
                                    .append(
                                            "' AND VoucherYearMonth='")
                                    .append(accMainVoucherSchema
                                            .
                                            getYearMonth())
                                    .append("' AND CenterCode='")
                                    .append(accMainVoucherSchema
                                            .getCenterCode())
                                    .append(
                                            "' AND AccBookCode='")
                                    .append(accMainVoucherSchema
                                            .getAccBookCode())
                                    .append("'").toString();
                    dbpool.update(strSQL);
                }
            }

        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     * 反审核凭证
     * @throws UserException
     * @throws Exception
     */

    public void uncheck() throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            uncheck(dbpool);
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
     * 反审核凭证
     * @throws UserException
     * @throws Exception
     */
    public void uncheck(DbPool dbpool) throws
            UserException, Exception {

        try {
            DBAccMainVoucher dbAccMainVoucher = new
                    DBAccMainVoucher();
            dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));
            dbAccMainVoucher.updateStat1(dbpool);
            if (dbAccMainVoucher.getGenerateWay().equals("1")) {
                //更新接口表中对应凭证的VoucherFlag为1
                String strSQL = new StringBuffer(
                        "UPDATE AccRawVoucher SET VoucherFlag='1' ")
                                .append(" WHERE VoucherNo='")
                                .append(
                                        dbAccMainVoucher.getVoucherNo())
                                .append(
                                        "' AND VoucherYearMonth='")
                                .append(
                                        dbAccMainVoucher.getYearMonth())
                                .append("' AND CenterCode='")
                                .append(
                                        dbAccMainVoucher.getCenterCode())
                                .append("' AND AccBookCode='")
                                .append(dbAccMainVoucher.getAccBookCode())
                                .append("'")
                                .toString();

                dbpool.update(strSQL);
            }

        }
        catch (Exception e) {
            throw e;
        }

    }

    public void queryItemCode(String accBookType, String accBookCode,
                              String centerCode,
                              String itemCode) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            queryItemCode(dbpool, accBookType, accBookCode, centerCode,
                          itemCode);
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
	 * Doubles single quotes so a value can sit inside a quoted SQL literal. Null passes through as
	 * null.
	 */
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	public void queryItemCode(DbPool dbpool,String AccBookType,String AccBookCode,String CenterCode,String ItemCode)
	throws UserException,Exception
	{
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
		String tRelateSegmentColTemp = "";
		String tItemName = "";
		String tItemNameTemp = "";
		int nAdd = 0;
		int nAdd1 = 0;
		int i = 0;
		/*
		 * ItemCode 超过四位时带方向序号，如 xxxx/xx
		 */
		String sDirectionIdx = "";
		// Codes longer than four characters carry a direction index after the first four, for
		// example "1001/02" gives item "1001" and index "02". The leading slash is optional, so
		// "100102" gives the same result.
		if(ItemCode.length()>4)
		{
			sDirectionIdx = ItemCode.substring(4);
			if(sDirectionIdx.substring(0,1).equals("/"))
				sDirectionIdx = sDirectionIdx.substring(1);
			ItemCode = ItemCode.substring(0,4);
		}
		String strWherePart = new StringBuffer(" AccBookType='").append(escapeSql(AccBookType))
		.append("' AND AccBookCode='").append(escapeSql(AccBookCode)).append("' AND ItemCode='")
		.append(escapeSql(ItemCode)).append("' AND CenterCode='").append(escapeSql(CenterCode))
		.append("' AND DirectionIdx LIKE '").append(escapeSql(sDirectionIdx)).append("%")
		.append("' AND SUBSTR(Flag,1,1)='1").append("' Order By DirectionIdx")
		.toString();
		
		try
		{
			blAccItemValidate.query(dbpool,strWherePart,0);
			for (i = 0; i < blAccItemValidate.getSize(); i++)
			{
				sDirectionIdx = blAccItemValidate.getArr(i).getDirectionIdx().trim();
				// Index "00" stands for the item with no direction, so its code is the plain item
				// code rather than built as "xxxx/00".
				if (sDirectionIdx.equals("00"))
				{
					sDirectionIdx = "";
				}
				tItemNameTemp = tItemName;
				String tAccItemCode = ItemCode;
				if (!sDirectionIdx.equals(""))
					tAccItemCode = new StringBuffer(String.valueOf(ItemCode)).append("/").append(sDirectionIdx).toString();
				setArrCode(tAccItemCode);
				tItemNameTemp = blAccItemValidate.getItemDetailName(AccBookType,AccBookCode,CenterCode,tAccItemCode);	
				setArr(tItemNameTemp);
			} 
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * Returns the next voucher number for a center, book, and period, and moves the stored counter
	 * past it. Blank keys are left out of the condition and match every value.
	 */
	public int createVoucherNum(DbPool dbpool,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iGenerateWay) throws Exception
	{
		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        String flag = "";
        int tTempNum = 0;
		int voucherNo = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		
		//组合成Sql语句的关键字
		if (!(iCenterCode.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND CenterCode='").append(escapeSql(iCenterCode)).append("'").toString();
		if (!(iAccBookType.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType)).append("'").toString();
		if (!(iAccBookCode.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append("'").toString();
		if (!(iYearMonth.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("'").toString();
			
		// Way "2" reuses the smallest deleted number before drawing a new one. When a deleted
		// number is found, it is removed from the pool so it cannot be handed out twice.
		if (iGenerateWay.equals("2"))
		{
			// 从已经删除的单号中获取新单号。
			voucherNo = dbAccVoucherNo.getMinNo(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth);
			if(voucherNo==0)
			{
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append("AND MaxFlag='1'").toString();
				blAccVoucherNo.query(dbpool,strWherePart,0);
			
				//没有记录则插入一条新纪录，生成新的凭证号
				if (blAccVoucherNo.getSize() == 0)
				{
					voucherNo = 1;
					dbAccVoucherNo.setCenterCode(iCenterCode);
					dbAccVoucherNo.setAccBookCode(iAccBookCode);
					dbAccVoucherNo.setAccBookType(iAccBookType);
					dbAccVoucherNo.setYearMonth(iYearMonth);
					dbAccVoucherNo.setMaxFlag("1");
					dbAccVoucherNo.setFlag("");
					//准备为下次生成单号做准备。
					dbAccVoucherNo.setVoucherNo("2");
					dbAccVoucherNo.insert(dbpool);
				}
				//获得单号后，更新为下次生成单号做准备。
				else
				{
					// The row marked MaxFlag='1' holds the next free number. For example, a stored
					// 7 is returned, and 8 is written back for the next call.
					tTempNum = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());	
					voucherNo = tTempNum;
					tTempNum ++;
					dbAccVoucherNo.setCenterCode(iCenterCode);
					dbAccVoucherNo.setAccBookCode(iAccBookCode);
					dbAccVoucherNo.setAccBookType(iAccBookType);
					dbAccVoucherNo.setYearMonth(iYearMonth);
					dbAccVoucherNo.setMaxFlag("1");
					dbAccVoucherNo.setFlag("");
					dbAccVoucherNo.setVoucherNo(new StringBuffer().append(tTempNum).toString());
					dbAccVoucherNo.updateVouchNo(dbpool);
				}
		    }
			else
			{
					dbAccVoucherNo.delete(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,new StringBuffer().append(voucherNo).toString(),"0");
			}
		}	
		else
		{
			strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append("AND MaxFlag='1'").toString();
			blAccVoucherNo.query(dbpool,strWherePart,0);
			
			//没有记录则插入一条新纪录，生成新的凭证号
			if (blAccVoucherNo.getSize() == 0)
			{
				voucherNo = 1;
				dbAccVoucherNo.setCenterCode(iCenterCode);
				dbAccVoucherNo.setAccBookCode(iAccBookCode);
				dbAccVoucherNo.setAccBookType(iAccBookType);
				dbAccVoucherNo.setYearMonth(iYearMonth);
				dbAccVoucherNo.setMaxFlag("1");
				dbAccVoucherNo.setFlag("");
				//准备为下次生成单号做准备。
				dbAccVoucherNo.setVoucherNo("2");
				dbAccVoucherNo.insert(dbpool);
			}
			//获得单号后，更新为下次生成单号做准备。
			else
			{
				tTempNum = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());	
				voucherNo = tTempNum;
				tTempNum ++;
				dbAccVoucherNo.setCenterCode(iCenterCode);
				dbAccVoucherNo.setAccBookCode(iAccBookCode);
				dbAccVoucherNo.setAccBookType(iAccBookType);
				dbAccVoucherNo.setYearMonth(iYearMonth);
				dbAccVoucherNo.setMaxFlag("1");
				dbAccVoucherNo.setFlag("");
				dbAccVoucherNo.setVoucherNo(new StringBuffer().append(tTempNum).toString());
				dbAccVoucherNo.updateVouchNo(dbpool);
			}	
		}
			
		return voucherNo;
	}
	
	/**
	 * Numbers vouchers in either per-center or centralised mode, as chosen by the period's
	 * NumOrder. In centralised mode a number comes from deleted numbers first, then reserved
	 * unused ones, then the running counter.
	 */
	public int createVoucherNum2(DbPool dbpool,String iCenterCode,String iBranchCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iGenerateWay) throws UserException,Exception
	{
		BLAccNumOrder blAccNumOrder = new BLAccNumOrder();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        int tTempNum = 0;
		int voucherNo = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		String tTemp = "";
		String tCenterCode = "";
		// A period ending in "JS" is numbered as month 12 of the same year, so "2023JS" becomes
		// "202312". Strings shorter than six characters are left unchanged.
		if (iYearMonth.length() >= 6 && iYearMonth.substring(4,6).equals("JS"))
		{
			iYearMonth = new StringBuffer(String.valueOf(iYearMonth.substring(0,4))).append("12").toString();
		}
		//组合成Sql语句的关键字
		if (!(iAccBookType.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType)).append("'").toString();
		if (!(iAccBookCode.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append("'").toString();
		if (!(iYearMonth.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("'").toString();			
		try
		{
			//查询对应的月度记帐状态
			if (!(iCenterCode.trim()).equals("") )
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND CenterCode='").append(escapeSql(iCenterCode)).append("'").toString();
			// The month record must exist. When iCenterCode is blank, strWherePart is still empty,
			// and the query runs with that empty condition.
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if (blAccMonthTrace.getSize() == 0)
			{
				throw new UserException(-98,-1167,"","从blAccMonthTrace表中获取数据失败！");
			}
			//不是集中凭证制作的方式
			if (Integer.parseInt(blAccMonthTrace.getArr(0).getNumOrder())!=1)
			{
				voucherNo = createVoucherNum(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,iGenerateWay);
			}
			else
			{
				// A non-blank branch code narrows the number queries to the branch and makes the
				// branch the owner of reused numbers. A blank one uses the center.
				if (!(iBranchCode.trim()).equals(""))
				{
					strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND CenterCode='").append(escapeSql(iBranchCode)).append("'").toString();
					tCenterCode = iBranchCode;
				}
				else
				{
					tCenterCode = iCenterCode;
				}
				voucherNo = dbAccVoucherNo.getMinNo(dbpool,tCenterCode,iAccBookType,iAccBookCode,iYearMonth);
				// 从已经删除的单号中获取新单号。
				if(voucherNo!=0)
				{
					dbAccVoucherNo.delete(dbpool,tCenterCode,iAccBookType,iAccBookCode,iYearMonth,
							String.valueOf(voucherNo),"0");
				}
				//获取未使用的单号
				else
				{
					// Numbers that are reserved but unused (MaxFlag='0') are handed out smallest
					// first, before the running counter is touched.
					strWherePart = new StringBuffer(String.valueOf(strWherePartTemp))
					.append(" AND MaxFlag='0' Order By VoucherNo").toString();
					blAccVoucherNo.query(dbpool,strWherePart,0);				
					
					//完全集中凭证制作，需从最大单号开始编号。
					if (blAccVoucherNo.getSize() == 0)
					{
						strWherePart = new StringBuffer(String.valueOf(strWherePartTemp))
						.append(" AND MaxFlag='1' Order By VoucherNo").toString();
						blAccVoucherNo.query(dbpool,strWherePart,0);
						// Without a counter row, numbers must be reserved first, so the call fails
						// instead of starting at 1.
						if (blAccVoucherNo.getSize() == 0)
						{
							voucherNo = -1;
							throw new UserException(-98,-1003,"BLAccVoucher.createVoucherNum2","请先进行凭证号预约！");
						}
						else
						{
							voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
							tTemp ="1=1";
							if(!(iCenterCode.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND CenterCode='").append(escapeSql(iCenterCode)).append("'").toString();
							if(!(iAccBookType.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType)).append("'").toString();
							if(!(iAccBookCode.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append("'").toString();
							if(!(iYearMonth.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("'").toString();
							strWherePart = new StringBuffer(String.valueOf(tTemp))
							.append(" AND BranchCode='").append(escapeSql(iBranchCode)).append("'").toString();
							
							//检测该分公司对应的凭证号码范围是否生成。
							blAccNumOrder.query(dbpool,strWherePart,0);
							if(blAccNumOrder.getSize() == 0)
							{
								throw new UserException(-98,-1167,"","请先进行凭证号预约");
							}
							else
							{
								//判断该单号是否为预约号段的最后一个。
								strWherePart = new StringBuffer(String.valueOf(tTemp))
								.append(" AND NumEnd='").append(voucherNo).append("'")
								.append(" AND BranchCode='").append(escapeSql(iBranchCode)).append("'").toString();
								blAccNumOrder.query(dbpool,strWherePart,0);
								// When the number equals the NumEnd of the branch's reserved
								// range, that range is used up, so the counter row is deleted
								// rather than advanced.
								if(blAccNumOrder.getSize()>=1)
								{
									//删除数据。
									dbAccVoucherNo.delete(dbpool,iBranchCode,iAccBookType,iAccBookCode,iYearMonth,
										new StringBuffer().append(voucherNo).toString(),"1");
								}
								else
								{
									/**
									 *更新下次编号，并设置MaxFlag为1。 
									 */
									tTempNum = voucherNo + 1;
									dbAccVoucherNo.setCenterCode(iBranchCode);
									dbAccVoucherNo.setAccBookCode(iAccBookCode);
									dbAccVoucherNo.setAccBookType(iAccBookType);
									dbAccVoucherNo.setYearMonth(iYearMonth);
									dbAccVoucherNo.setMaxFlag("1");
									dbAccVoucherNo.setFlag("");
									dbAccVoucherNo.setVoucherNo(new StringBuffer().append(voucherNo).toString());
									dbAccVoucherNo.updateVouchNo(dbpool,new StringBuffer().append(tTempNum).toString());
								}		
							}
						}
					}
					else
					{
						//使用未使用的最小单号并删除该记录
						voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
						// The unused number is deleted under tCenterCode, the same owner the
						// query above was narrowed to.
						dbAccVoucherNo.delete(dbpool,tCenterCode,iAccBookType,iAccBookCode,iYearMonth,
							new StringBuffer().append(voucherNo).toString(),"0");
					}
				}
			}
			return voucherNo;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * 功能：记账操作，自行打开连接并开启事务
	 */	
	public void count(String iAccBookType,String iAccBookCode,String iYearMonth,String iCenterCode,String iBeginCode,String iEndCode,String iGenerateWay,String iGeneCode,String iGeneBranch,String iGeneDate,String iOperatorCenterCode) throws UserException,Exception
	{
		DbPool dbpool =  new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			
			count(dbpool,iAccBookType,iAccBookCode,iYearMonth,iCenterCode,iBeginCode,iEndCode,iGenerateWay,iGeneCode,iGeneBranch,iGeneDate,iOperatorCenterCode);
			
			dbpool.commitTransaction();
		}
		catch(UserException ue)
		{
		    dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		}
		catch(Exception ex)
		{
		    dbpool.rollbackTransaction();
			ex.printStackTrace();
			throw ex;
		}
		finally
		{
				dbpool.close();
		}
	}

	/**
	 * 功能：记账操作
	 */	
	//记账程序
	public void count(DbPool dbpool,String iAccBookType,String iAccBookCode,String iYearMonth,
					   String iCenterCode,String iBeginCode,String iEndCode,String iGenerateWay,String iGeneCode,String iGeneBranch,
						String iGeneDate,String iOperatorCenterCode) throws UserException,Exception
	{
		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		int nCount = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		String sStatus = "9";
		
		strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType))
		.append("' AND AccBookCode='").append(escapeSql(iAccBookCode))
		.append("' AND CenterCode='").append(escapeSql(iCenterCode))
		.append("' ").toString();
	
		String strWherePartTemp1 = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("' ").toString();
		// An empty iGenerateWay selects every generate way except '6'.
		if (!iGenerateWay.equals(""))
			strWherePartTemp1 = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND GenerateWay='").append(escapeSql(iGenerateWay)).append("' ").toString();
		else
			strWherePartTemp1 = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND GenerateWay!='6' ").toString();
		
		try
		{	
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
			blAccUserPurview.checkPurview(dbpool,iOperatorCenterCode,iGeneCode,iCenterCode,iAccBookType,iAccBookCode);
			
			//首先判断有没有正在封帐的月度
			strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccMonthStat='").append(sStatus).append("'").toString();
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if (blAccMonthTrace.getSize() > 0)
			{
				throw new UserException(-98,-1167,"","有正在封帐的月度，不可以记帐");
			}
			
			// The earliest month in state 3 or 4 is the only period that can be posted. Any other
			// iYearMonth is rejected, and the error message names the allowed period.
			strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ").toString();
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if(blAccMonthTrace.getSize()==0)
			{
				throw new UserException(-98,-1167,"","年度错误");
			}
			String temp = blAccMonthTrace.getArr(0).getYearMonth();		
			if(!temp.equals(iYearMonth))
			{
				throw new UserException(-98,-1167,"","可记帐的会计期间为：" + temp);
			}
			
			strWherePart = "1=1";
			BLAccSynConst blAccSynConst = new BLAccSynConst();
			blAccSynConst.query(dbpool,strWherePart,0);
			
			// Only the first row of the constants table is read. An empty table makes getArr(0)
			// fail before any voucher is looked at.
			String sDailyChk = blAccSynConst.getArr(0).getDailyChk();
			//寻找对应的电子凭证
			
			if ((iBeginCode.trim().length() == 0) || (iEndCode.trim().length() == 0))
			{						
				//走种子表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherFlag='3'").toString();
				blAccMainVoucher.query(dbpool,strWherePart,0);
				nCount = blAccMainVoucher.getSize();
				//走主表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherFlag='1' or VoucherFlag='2'").toString();
				blAccMainVoucher.query(dbpool,strWherePart,0);
				blAccMainVoucher.getSize();
			}
			else
			{
				//走种子表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherNo BETWEEN '").append(escapeSql(iBeginCode)).append("' AND '").append(escapeSql(iEndCode)).append("' AND VoucherFlag='3'").toString();
				blAccMainVoucher.query(dbpool,strWherePart,0);
				nCount = blAccMainVoucher.getSize();
				//走主表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherNo BETWEEN '").append(escapeSql(iBeginCode)).append("' AND '").append(escapeSql(iEndCode)).append("' AND VoucherFlag='1' or VoucherFlag='2'").toString();				
				blAccMainVoucher.query(dbpool,strWherePart,0);
				blAccMainVoucher.getSize();
			}
			//1.先到种子表、主表查询有无相应的要保存的电子凭证
			if (nCount == 0)
			{
				throw new UserException(-98,-1167,"","无可记帐的凭证");
			}
			else
			{
				//校验库存是否核对
				//提取业务状态表中的数据
				String batChkFlag = blAccSynConst.getArr(0).getBatchSwitch();
				boolean hasFlag = false;
				// Only the fifth character of BatchSwitch is read, and only when the string has at
				// least five characters. A shorter value always leads to countVoucher.
				if (batChkFlag.length()>=5) 
					{
						hasFlag = true;
						batChkFlag = batChkFlag.substring(4, 5);
			        } 
				// When the fifth character is 1, posting is skipped here and the method still
				// returns normally, so the caller commits an empty transaction. A non-digit in
				// that position makes parseInt throw.
				if (hasFlag && (Integer.parseInt(batChkFlag) == 1)) 
				{
					//需要库存核对时不在此记账
				}
				else
				{
					countVoucher(dbpool,iAccBookType,iAccBookCode,iYearMonth,iCenterCode,iBeginCode,iEndCode,iGenerateWay,iGeneCode,iGeneBranch,iGeneDate);
				}
				return;
			}
		}
		catch(UserException ue)
		{		
			throw ue;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}
        
  /* countVoucher()
   * 对凭证做计算
   */	
  public void countVoucher(DbPool dbpool, 
                           String iAccBookType, 
                           String iAccBookCode, 
                           String iYearMonth, 
                           String iCenterCode, 
                           String iBeginCode, 
                           String iEndCode, 
                           String iGenerateWay, 
                           String iGeneCode, 
                           String iGeneBranch, 
                           String iGeneDate)  throws UserException,Exception
  {
    String strWherePartTemp = "1=1" ;
    String strWherePart = "" ;
    String currency="";
    String strTemp = "" ;
    
    strWherePartTemp = new StringBuffer().
                append(strWherePartTemp).
                append(" AND AccBookType='").append(iAccBookType).
                append("' AND AccBookCode='").append(iAccBookCode).
                append("' AND CenterCode='").append(iCenterCode).append("' ").toString();
    
    String strWherePartTemp1 = new StringBuffer().
                 append(strWherePartTemp).
                 append(" AND YearMonth='").append(iYearMonth).
                 append("' ").toString();
    try
    {
      if (!iGenerateWay.equals("")) {
        strWherePart = new StringBuffer().append("GenerateWay='").append(iGenerateWay).append("' AND ").toString();
      }
      else {
        strWherePart = "GenerateWay!='6' AND " ;
      }
       
      if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
        strWherePart = new StringBuffer().append(strWherePart).append(strWherePartTemp1).
                append(" AND VoucherNo BETWEEN '").append(iBeginCode).
                append("' AND '").append(iEndCode).append("'").
                append(" AND VoucherFlag='3'").toString();
      }
      else {
        strWherePart = new StringBuffer().append(strWherePart).append(strWherePartTemp1).
                append(" AND VoucherFlag='3'").toString();
      }
      
      this.blAccMainVoucher.query(dbpool, strWherePart, 0);
      
      strTemp = "( " ;
      for(int i = 0 ; i< this.blAccMainVoucher.getSize(); i++)
      {
        this.blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
        this.blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
        this.blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
        this.blAccMainVoucher.getArr(i).setVoucherFlag("4");
        
        DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher(); 
        dbAccMainVoucher.setSchema(this.blAccMainVoucher.getArr(i));
        if(i==0)
          strTemp = new StringBuffer().append(strTemp).append("'").
                                       append(this.blAccMainVoucher.getArr(i).getVoucherNo()).
                                       append("' ").toString();
        else
          strTemp = new StringBuffer().append(strTemp).append(", '").
                                       append(this.blAccMainVoucher.getArr(i).getVoucherNo()).
                                       append("' ").toString();
        
        dbAccMainVoucher.insertHis(dbpool);
        dbAccMainVoucher.update(dbpool);
      }
      strTemp = new StringBuffer().append(strTemp).append(")").toString() ;
      
      strWherePart = new StringBuffer().append(strWherePartTemp1).append(" AND VoucherNo in ").append(strTemp).toString();
      
      blAccSubVoucher.query(dbpool, strWherePart, 0);
      
      for(int i = 0; i< blAccSubVoucher.getSize(); i++) {        	
        strWherePart = new StringBuffer().append(strWherePartTemp1).
                                      append(" AND VoucherNo='").append(blAccSubVoucher.getArr(i).getVoucherNo()).
                                      append("' ").toString();
                                      
        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher() ;
        blAccMainVoucher.query(dbpool,strWherePart,0);
        
        if(blAccMainVoucher.getSize() == 0) 
        {
          throw new UserException(-98,-1167,"","从AccMainVoucher表中获取的记录数为0！");
        }
        String voucherDate = blAccMainVoucher.getArr(0).getVoucherDate() ;
        
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
        dbAccSubVoucher.insertTemp(dbpool);
        dbAccSubVoucher.insertHis(dbpool,voucherDate,i);
      }
      
      new BLAccRawVoucher();
      
      if( (iBeginCode.trim().length() == 0 || iEndCode.trim().length() == 0 ))
      {
        strWherePart = new StringBuffer().append(strWherePartTemp).
                              append(" AND VoucherYearMonth='").append(iYearMonth).
                              append("' ").
                              append(" AND VoucherNo in ").append(strTemp).toString();
      }
      else 
      {
        strWherePart = new StringBuffer().append(strWherePartTemp).
                              append(" AND VoucherNo BETWEEN '").append(iBeginCode).
                              append("' AND '").append(iEndCode).append("'").
                              append(" AND VoucherYearMonth='").append(iYearMonth).
                              append("' ").
                              append(" AND VoucherNo in ").append(strTemp).toString();
      }
      
      String strSQL = new StringBuffer().
                          append("UPDATE AccRawVoucher SET VoucherFlag='4',").
                          append("GeneOper='").append(iGeneCode).append("',").
                          append("GeneUnit='").append(iGeneBranch).append("' ").
                          append("WHERE ").append(strWherePart).toString();
      dbpool.update(strSQL);
      //更新余额的相关信息
      /* 
       * 同时更新AccDetailBalance和AccSumBalance中的数据
       */
       strWherePart = "1=1";
      
       BLAccSubVoucherTemp blAccSubVoucherTemp = new BLAccSubVoucherTemp();
       blAccSubVoucherTemp.query(dbpool,strWherePart,0);
        
       for(int i = 0; i< blAccSubVoucherTemp.getSize(); i++)
       {
         String itemCode=blAccSubVoucherTemp.getArr(i).getItemCode().trim();
         strWherePart = new StringBuffer(
                              "1=1 And AccBookType='").
                              append(iAccBookType).append("' And AccBookCode='").
                              append(iAccBookCode).append("' And CenterCode='").
                              append(iCenterCode).append("' And ItemCode='").
                              append(itemCode.trim()).append("' And Flag in ('41','42')").toString();
      	 currency = blAccSubVoucherTemp.getArr(i).getCurrency();
      	 String str1DirectionIdx = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();
      	 if(str1DirectionIdx.equals("")) str1DirectionIdx="00";
        strWherePart = new StringBuffer().append(strWherePartTemp1).
                append(" AND ItemCode='").append(blAccSubVoucherTemp.getArr(i).getItemCode().trim()).
                append("' AND DirectionIdx='").append(str1DirectionIdx).
                append("' AND Currency='").append(currency.trim()).
                append("' AND f26='").append(blAccSubVoucherTemp.getArr(i).getF26().trim()).
                append("' ").toString();
              
              
      //同时修改AccArticleBalance表中的数据
      String strDirectionOther = blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim();
      if(!strDirectionOther.equals(""))
      {
      String[] arrDirectionOther = Str.split(strDirectionOther,"/");
        String strDirectionIdxTemp = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();
        if(strDirectionIdxTemp.equals("00"))
          strDirectionIdxTemp = "";
        
        String strDirectionIdx = new StringBuffer().append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                 .append("/").append(strDirectionIdxTemp).toString();
        String strArticleWhere = new StringBuffer().append(strWherePartTemp1).
                                 append(" AND ItemCode='").append(blAccSubVoucherTemp.getArr(i).getItemCode().trim()).
                                 append("'" ).toString();
        strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND DirectionIdx='").append(strDirectionIdx).append("'").toString();
        strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND Currency='").append(currency).append("'").toString();
        strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND BranchCode='")
                              .append(blAccSubVoucherTemp.getArr(i).getF26().trim()).append("'").toString();
        if(arrDirectionOther.length != 2)
        {
          for(int i1 = 0; i1 < arrDirectionOther.length ; i1++)
          {
            if(i1==arrDirectionOther.length-1) //最后一段：按整个DirectionOther记入ArticleCode='1'的记录
            {
              strArticleWhere =  new StringBuffer().append(strArticleWhere).append(" AND ArticleCode='1'").toString();
              strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND DirectionOther ='").append(strDirectionOther).append("'").toString();
      
              blAccArticleBalance.query(dbpool,strArticleWhere,0);
              if(blAccArticleBalance.getSize() == 0)
              {
                //仍要插入相关记录
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00"))
                  dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").toString());
                else
                  dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").append(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim()).toString());                                          
                dbAccArticleBalance.setArticleCode("1");
                dbAccArticleBalance.setDirectionOther(blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim());
                dbAccArticleBalance.setCurrency(currency);
                                      
                dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                    
                double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceI));
                    
                double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestI));
                    
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.insert(dbpool);
              }
              else
              { 
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
                dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                      
                double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSourceU));
                double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSourceU));
                 
                double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                                   + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));                   
                double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                 
                double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                           
                double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDestU));
                double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDestU));
                           
                double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                  
                double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                               + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                             
                double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceU));
                double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestU));
                      
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.update(dbpool);
              }
            }
            else
            {
              String strWhereOther = "" ;
              strWhereOther = new StringBuffer().append(" AND ArticleCode='").append(arrDirectionOther[i1]).append("'").toString();
              strWhereOther = new StringBuffer().append(strWhereOther).append(" AND DirectionOther ='1'").toString();
              blAccArticleBalance.query(dbpool,new StringBuffer().append(strArticleWhere).append(strWhereOther).toString(),0);
        
              if(blAccArticleBalance.getSize() == 0)
              {
                //仍要插入相关记录
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00"))
                    dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").toString());
                else
                    dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").append(blAccSubVoucherTemp.getArr(i)
                                                            .getDirectionIdx().trim()).toString());                                          
                dbAccArticleBalance.setDirectionOther("1");
                dbAccArticleBalance.setArticleCode(arrDirectionOther[i1].trim());
                dbAccArticleBalance.setCurrency(currency);
                                      
                dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                    
                double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceI));
                    
                double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestI));
                    
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.insert(dbpool);
              }
              else
              {
                DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim()); 
                dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                      
                double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSourceU));
                double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSourceU));
                 
                double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                                   + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));                   
                double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                 
                double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                           
                double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDestU));
                double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDestU));
                           
                double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                  
                double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                               + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                             
                double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceU));
                double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                              - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestU));
                      
                dbAccArticleBalance.setFlag("");
                dbAccArticleBalance.update(dbpool);
              }
            }
          }
        }
        else
        {
          strArticleWhere =  new StringBuffer().append(strArticleWhere).append(" AND ArticleCode='").append(arrDirectionOther[0]).append("'").toString();
          strArticleWhere = new StringBuffer().append(strArticleWhere).append(" AND DirectionOther ='1'").toString();
          blAccArticleBalance.query(dbpool,strArticleWhere,0);
        
          if(blAccArticleBalance.getSize() == 0)
          {
            //仍要插入相关记录
            DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
            dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
            dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
            dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
            dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
            dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
            dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
            if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00"))
              dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").toString());
            else
              dbAccArticleBalance.setDirectionIdx(new StringBuffer()
                                                            .append(blAccSubVoucherTemp.getArr(i).getItemCode().trim())
                                                            .append("/").append(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim()).toString());                                          
            dbAccArticleBalance.setArticleCode(arrDirectionOther[0]);
            dbAccArticleBalance.setDirectionOther("1");
            dbAccArticleBalance.setCurrency(currency);
                                  
            dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
            dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
            dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
            dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
            dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
            dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
            dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
            dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
            dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
            dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
            dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
            dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
            
            double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                            - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceI));
            
            double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                            - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestI));
            
            dbAccArticleBalance.setFlag("");
            dbAccArticleBalance.insert(dbpool);
          }
          else
          {
            DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
            dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
            dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
            dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
            dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
            dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
            dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
            dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
            dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
            dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
            dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                  
            double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                        + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
            dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSourceU));
            double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSourceU));
             
            double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                               + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
            dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));                   
            double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
             
            double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
            dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
            double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                       
            double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                      + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
            dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDestU));
            double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDestU));
                       
            double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
            dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
            double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
              
            double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
            dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYearU));
            double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                         
            double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))
                                          - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
            dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSourceU));
            double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))
                                          - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
            dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDestU));
                       
            dbAccArticleBalance.setFlag("");
            dbAccArticleBalance.update(dbpool);
          }
        }
      }
          
      BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
      blAccDetailBalance.query(dbpool,strWherePart,0);
        
      double balanceSource = 0 ;
      double balanceDest = 0 ;
      if(blAccDetailBalance.getSize() == 0 )
      {
        DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
        dbAccSubVoucherTemp.setSchema(blAccSubVoucherTemp.getArr(i));
        dbAccSubVoucherTemp.insertDetailBalance(dbpool,currency);
            
        blAccDetailBalance.query(dbpool,strWherePart,0);
      }
      else
      {
        balanceSource = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceSource());
        balanceDest = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceDest());
      }
          
      double debitSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitSource());
      double debitDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitDest());
      double creditSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditSource());
      double creditDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditDest());
          
      DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance(); 
      dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
      dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);
    }
    this.genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode, iYearMonth);
            
    DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp() ;
    dbAccSubVoucherTemp.delete(dbpool);
  }
  catch(UserException ue){
    throw ue;
  }
  catch(Exception e){
    throw e;
  }				
  }

    /*
     *本方法实现记录计帐账户收付款核销信息
     */
    public void countVoucherPayRef(
    						DbPool dbpool,
                            String iAccBookType,
                            String iAccBookCode,
                            String iYearMonth,
                            String iCenterCode,
                            String iBeginCode,
                            String iEndCode,
                            String iGeneCode,
                            String iGeneBranch,
                            String iGeneDate) throws UserException ,Exception {
        String strWherePartTemp ="1=1";
        String strWherePart = "";
        String currency = "";
        String strTemp = "";
        // 账套信息
        strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'" ;
        strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" ;
        strWherePartTemp += " AND CenterCode='"  + escapeSql(iCenterCode)  + "'" + " ";

        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" +
                escapeSql(iYearMonth) + "'" + " ";


        try {
            // With no voucher number range, every month voucher with flag '3' is selected.
            // Otherwise the range is added as a BETWEEN condition on VoucherNo.
            if (iBeginCode.trim().equals("") || iEndCode.trim().equals("")) {
                strWherePart = strWherePartTemp1 +
                        " AND VoucherFlag='3'";

            }
            else {
                strWherePart = strWherePartTemp1 +
                        " AND VoucherNo BETWEEN '" +
                        escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) + "' AND VoucherFlag='3'";

            }

            // Only vouchers with GenerateWay '6' are posted by this method.
            strWherePart += " AND GenerateWay='6' ";
            blAccMainVoucher.query(dbpool,strWherePart,0);

            strTemp = "( ";
            // For each selected main voucher, this sets posting operator, branch and date and
            // moves VoucherFlag from '3' to '4'.
            for(int i=0;i<blAccMainVoucher.getSize();i++){
            	blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
            	blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
            	blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
            	blAccMainVoucher.getArr(i).setVoucherFlag("4");
            	
            	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            	dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
            	// Builds the quoted list for IN, e.g. ( 'V1' , 'V2' ).
            	if(i==0){
            		strTemp += "'"+escapeSql(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
            	}else{
            		strTemp += ", '"+escapeSql(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
            	}

            	// The history copy is written before the update, so it is made from the posted
            	// schema values set above.
            	dbAccMainVoucher.insertHis(dbpool);
            	dbAccMainVoucher.update(dbpool);
            }
            strTemp +=")";
            // Sub vouchers are selected by number, not by flag, because the main vouchers were
            // just moved to '4'.
            strWherePart = strWherePartTemp1 + " AND VoucherNo in " + strTemp;
            blAccSubVoucher.query(dbpool, strWherePart, 0);

            for(int i=0;i<blAccSubVoucher.getSize();i++){
            	strWherePart = strWherePartTemp1 + " AND VoucherNo='" +
            		escapeSql(blAccSubVoucher.getArr(i).getVoucherNo())+"' ";
            	// This local instance hides the field and is used only to fetch the voucher date
            	// for this line.
            	BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            	blAccMainVoucher.query(dbpool,strWherePart, 0);
            	// A sub line whose main voucher is not found for this month stops the whole run
            	// with code -1167.
            	if (blAccMainVoucher.getSize() == 0) {
            		throw new UserException(-98, -1167, "", "从AccMainVoucher表中获取的记录数为0！");
            	}
            	String voucherDate = blAccMainVoucher.getArr(0).getVoucherDate();
            	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
            	dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
            	// The line goes to the temp table, which drives the balance updates below, and to
            	// history with its voucher date and loop index.
            	dbAccSubVoucher.insertTemp(dbpool);
            	dbAccSubVoucher.insertHis(dbpool,voucherDate,i);
            }

            BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
            // Raw vouchers are matched on VoucherYearMonth rather than YearMonth, with the same
            // range rule and voucher list as above.
            if(iBeginCode.trim().length()==0 || iEndCode.trim().length()==0){
            	strWherePart = strWherePartTemp + " AND VoucherYearMonth='"+
            	escapeSql(iYearMonth)+"' "+ " AND VoucherNo in " + strTemp ;
            }else{
            	strWherePart = strWherePartTemp +" AND VoucherNo BETWEEN '"+
            	escapeSql(iBeginCode)+"' AND '" + escapeSql(iEndCode) + "' AND VoucherYearMonth='"+
            	escapeSql(iYearMonth)+"' "+ " AND VoucherNo in " + strTemp ;
            }
            // Marks the matching raw vouchers as posted and records the operator and unit.
            String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='4',GeneOper='"+ escapeSql(iGeneCode) +
            	"',GeneUnit='" +escapeSql(iGeneBranch) + "' WHERE " +strWherePart;
            dbpool.update(strSQL);

        //根据临时表中的分录更新专项余额和明细账余额
           strWherePart = "1=1";
           BLAccSubVoucherTemp blAccSubVoucherTemp = new BLAccSubVoucherTemp();
           // Reads the whole temp table with no filter, so every row in it is posted, not just the
           // rows inserted above. The table is emptied only at the end of a successful run, so
           // rows left by a run that threw an exception are posted again next time.
           blAccSubVoucherTemp.query(dbpool,strWherePart,0);
           for(int i=0;i<blAccSubVoucherTemp.getSize();i++){
           	  String itemCode = blAccSubVoucherTemp.getArr(i).getItemCode().trim();
           	  // Account book, center and item, limited to flags '41' and '42'.
           	  strWherePart = "1=1 And AccBookType='"+ escapeSql(iAccBookType) + "' And AccBookCode='"+ escapeSql(iAccBookCode) + "'" +
           	      " And CenterCode='" + escapeSql(iCenterCode) + "'" + " And ItemCode='" + escapeSql(itemCode.trim()) + "'" +
           	      " And Flag in ('41','42')";

           	  currency = blAccSubVoucherTemp.getArr(i).getCurrency();
           	  // This is used for the detail balance key. The article key below reads DirectionIdx
           	  // again for its own mapping.
           	  String str1DirectionIdx = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();

           	  // A blank DirectionIdx is looked up as "00" in the detail balance. This is the
           	  // reverse of the article key, which maps "00" to empty.
           	  if(str1DirectionIdx.equals("")){
           	  	str1DirectionIdx = "00";
           	  }

           	  // This is the key used to find the detail balance row at the query below. It
           	  // overwrites the condition built just above.
           	  strWherePart = strWherePartTemp1 +
           	                 " AND ItemCode='" + escapeSql(blAccSubVoucherTemp.getArr(i).getItemCode().trim()) + "'" +
           	                 " AND DirectionIdx='" + escapeSql(str1DirectionIdx) + "'" +
           	                 " AND Currency='" + escapeSql(currency.trim()) + "'"  +
           	                 " AND f26='" +escapeSql(blAccSubVoucherTemp.getArr(i).getF26().trim()) + "'" + " ";

           	  String strDirectionOther = blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim();
           	  // Article balances are kept only for lines with a non-blank DirecitonOther. Other
           	  // lines update only the detail balance.
           	  if(!strDirectionOther.equals("")){
           	  	// Pieces are separated by "/".
           	  	String arrDirectionOther[] = Str.split(strDirectionOther,"/");
           	  	String strDirectionIdxTemp = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();
           	  	// "00" is stored as an empty suffix in article balances, so the DirectionIdx key
           	  	// becomes ItemCode + "/", e.g. "1001/". Any other index gives "1001/" + index.
           	  	if(strDirectionIdxTemp.equals("00")){
           	  		strDirectionIdxTemp = "";
           	  	}

           	  	String strDirectionIdx = blAccSubVoucherTemp.getArr(i).getItemCode().trim() +"/"+strDirectionIdxTemp;

           	  	String strArticleWhere = strWherePartTemp1;
           	  	strArticleWhere += " AND ItemCode='"+escapeSql(blAccSubVoucherTemp.getArr(i).getItemCode().trim())+"'";
           	  	strArticleWhere += " AND DirectionIdx='"+escapeSql(strDirectionIdx) + "'";
           	  	strArticleWhere += " AND Currency='"+escapeSql(currency)+"'";
           	  	strArticleWhere += " AND BranchCode='"+escapeSql(blAccSubVoucherTemp.getArr(i).getF26().trim())+"'";

           	  	// A DirecitonOther that splits into exactly two pieces gets one article row keyed
           	  	// by the first piece. Any other count runs the loop below. For example, "A/B/C"
           	  	// gives rows for A and B with DirectionOther '1', plus one row with ArticleCode
           	  	// '1' whose DirectionOther is the whole "A/B/C".
           	  	if(arrDirectionOther.length !=2){
           	  		for(int i1=0;i1<arrDirectionOther.length;i1++){
           	  			// Only the last piece goes through this branch. Its conditions are
           	  			// appended to strArticleWhere itself, which is safe only because no later
           	  			// iteration reuses that string.
           	  			if(i1==arrDirectionOther.length -1){
           	  				// For the last piece, the row is keyed by ArticleCode '1' with the
           	  				// full DirecitonOther string.
           	  				strArticleWhere += " AND ArticleCode='1'";
           	  				strArticleWhere += " AND DirectionOther ='"+escapeSql(strDirectionOther)+"'";
           	  				blAccArticleBalance.query(dbpool,strArticleWhere, 0);
           	  				if(blAccArticleBalance.getSize()==0){
                   	  			// New article row: the month, quarter and year totals are all
                   	  			// seeded with this line's amounts. The balance is debit minus
                   	  			// credit, e.g. debit 100 and credit 30 give 70.
                   	  			DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                   	  			dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                   	  			// The stored DirectionIdx follows the same "00" to empty rule used
                   	  			// in the lookup, so a later run finds this row.
                   	  			if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00")){
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/");
                   	  			}else{
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/"+
                   	  						blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim());
                   	  			}
                   	  			dbAccArticleBalance.setArticleCode("1");
                   	  			dbAccArticleBalance.setDirectionOther(blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim());
                   	  			dbAccArticleBalance.setCurrency(currency);
                   	  			dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			// Amounts go through ChgData.chgStrZero before parsing here,
                   	  			// unlike the detail balance amounts parsed further down.
                   	  			double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  						Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
                   	  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
			        				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.insert(dbpool);
				  			}else{
				  				//修改表中数据
				  				DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
				  				// Key fields are copied from the existing row so the update finds
				  				// that row. Every total below is the stored value plus this line's
				  				// amount.
				  				dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                   	  			dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                   	  			dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                   	  			dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                   	  			dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                   	  			double dbDebitSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSource));
                   	  			double dbCreditSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSource));
                   	  			double dbDebitSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarter));
                   	  			double dbCreditSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarter));
                   	  			double dbDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYear));
                   	  			double dbCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYear));
                   	  			double dbDebitDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDest));
                   	  			double dbCreditDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDest));
                   	  			double dbDebitDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarter));
                   	  			double dbCreditDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarter));
                   	  			double dbDebitDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYear));
                   	  			double dbCreditDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
			                    dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYear));
			                    // The running balance adds this line's net amount, e.g. stored 500
			                    // + debit 100 - credit 30 = 570.
			                    double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
			                    	Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
					  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
					  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
					  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.update(dbpool);
				  			}
           	  			}else{
           	  				// The conditions for earlier pieces go in a separate string, so
           	  				// strArticleWhere keeps only the shared key for the next iteration.
           	  				String strWhereOther = "";
           	  				// For an earlier piece, the piece is the ArticleCode and
           	  				// DirectionOther is fixed to '1'.
           	  				strWhereOther = " AND ArticleCode='"+escapeSql(arrDirectionOther[i1])+"'";
           	  				strWhereOther += " AND DirectionOther ='1'";
           	  				blAccArticleBalance.query(dbpool,strArticleWhere + strWhereOther,0);
           	  				if(blAccArticleBalance.getSize()==0){
           	  					//插入一条表记录
                   	  			DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                   	  			dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                   	  			if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00")){
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/");
                   	  			}else{
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/"+
                   	  						blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim());
                   	  			}
                   	  			dbAccArticleBalance.setDirectionOther("1");
                   	  			dbAccArticleBalance.setArticleCode(arrDirectionOther[i1].trim());
                   	  			dbAccArticleBalance.setCurrency(currency);
                   	  			dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  						Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
                   	  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
			        				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.insert(dbpool);
           	  				}else{
           	  					//修改表中数据
				  				DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
				  				dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                   	  			dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                   	  			dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                   	  			dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                   	  			dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                   	  			double dbDebitSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSource));
                   	  			double dbCreditSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSource));
                   	  			double dbDebitSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarter));
                   	  			double dbCreditSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarter));
                   	  			double dbDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYear));
                   	  			double dbCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYear));
                   	  			double dbDebitDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDest));
                   	  			double dbCreditDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDest));
                   	  			double dbDebitDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarter));
                   	  			double dbCreditDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarter));
                   	  			double dbDebitDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYear));
                   	  			double dbCreditDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
			                    dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYear));
			                    double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
			                    	Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
					  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
					  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
					  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.update(dbpool);
           	  				}
           	  			}
           	  		}
           	    }else{
           	    	// Same shape as the earlier-piece rows: the first piece is the ArticleCode and
           	    	// DirectionOther is '1'.
           	    	strArticleWhere += " AND ArticleCode='"+escapeSql(arrDirectionOther[0])+"'";
           	    	strArticleWhere += " AND DirectionOther ='1'";
           	    	blAccArticleBalance.query(dbpool,strArticleWhere,0);
           	    	if(blAccArticleBalance.getSize()==0){
           	  			//插入一条表记录
               	  		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
               	  		dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
               	  		dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
               	  		dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
               	  		dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
               	  		dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
               	  		dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
               	  		if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00")){
               	  			dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/");
               	  		}else{
               	  			dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/"+
               	  					blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim());
               	  		}
               	  		dbAccArticleBalance.setArticleCode(arrDirectionOther[0]);
               	  		dbAccArticleBalance.setDirectionOther("1");
               	  		dbAccArticleBalance.setCurrency(currency);
               	  		dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
               	  		dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
               	  		dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
               	  		dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
               	  		dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
               	  		dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
               	  		dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
               	  		dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
               	  		dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
               	  		dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
               	  		dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
               	  		dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
               	  		double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
               	  		double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
			        		Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  	dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  	dbAccArticleBalance.setFlag("");
               	  		dbAccArticleBalance.insert(dbpool);
           	  		}else{
           	  			//修改表中数据
				  		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
				  		dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
               	  		dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
               	  		dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
               	  		dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
               	  		dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
               	  		dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
               	  		dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
               	  		dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
               	  		dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
               	  		dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
               	  		double dbDebitSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
               	  		dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSource));
               	  		double dbCreditSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSource));
               	  		double dbDebitSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
               	  		dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarter));
               	  		double dbCreditSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarter));
               	  		double dbDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
               	  		dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYear));
               	  		double dbCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYear));
               	  		double dbDebitDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
               	  		dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDest));
               	  		double dbCreditDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
               	  		dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDest));
               	  		double dbDebitDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
               	  		dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarter));
               	  		double dbCreditDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
               	  		dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarter));
               	  		double dbDebitDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
               	  		dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYear));
               	  		double dbCreditDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                  	    dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYear));
                  	    double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
                  	    	Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
				  		dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
				  		double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
				  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
           	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
				  		dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
				  		dbAccArticleBalance.setFlag("");
               	  		dbAccArticleBalance.update(dbpool);
           	  		}
           	    }


              }
           	  // The detail balance query runs with the key from the top of this iteration, not the
           	  // article conditions.
           	  BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
           	  blAccDetailBalance.query(dbpool,strWherePart,0);
           	  if(blAccDetailBalance.getSize()==0){
           	  	//插入该笔明细帐户记录
           	  	DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
           	  	dbAccSubVoucherTemp.setSchema(blAccSubVoucherTemp.getArr(i));
           	  	dbAccSubVoucherTemp.insertDetailBalance(dbpool,currency);
           	  	// Re-queries after the insert so that getArr(0) below has a row to read.
           	  	blAccDetailBalance.query(dbpool,strWherePart,0);
           	    double balanceSource = 0;
           	  	double balanceDest = 0;
           	  }else{
           	  	 double balanceSource = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceSource());
           	  	 double balanceDest = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceDest());
           	   }
           	   // These amounts are parsed directly. A blank or non-numeric value throws
           	   // NumberFormatException and stops the run before the temp table is cleared.
           	   double debitSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitSource());
           	   double debitDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitDest());
           	   double creditSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditSource());
           	   double creditDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditDest());
           	   DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
           	   dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
           	   // updateDetail receives this line's four amounts and applies them to the row that
           	   // was found or just created.
           	   dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);
           }

            //生成相应的余额汇总数据
            genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);
		    //记帐成功之后把Temp表中的记录全部删除
            DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
        	// Clears the temp table only after all balances and sums are written. Any exception
        	// before this leaves the rows in place for the next run's unfiltered read.
        	dbAccSubVoucherTemp.delete(dbpool);
            }catch (UserException ue) {
            throw ue;
             }
             catch (Exception e) {
            throw e;
        }
    }

  public void genSumBalance(DbPool dbpool , String iAccBookType , String iAccBookCode , String iCenterCode, String iYearMonth)  throws  UserException, Exception
  {
        int count=0;
        int count1=0;
        int countTemp=0;
        int temp=0;
        int flag = 0;
        int icount;
        String strWherePart="";
        String directionIdx = "";
        String strWherePartTemp1="";

        try
        {
                strWherePartTemp1 = new StringBuffer().append("AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).append("'").toString();

                DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
                dbAccSumBalance1.setAccBookCode(iAccBookCode);
                dbAccSumBalance1.setAccBookType(iAccBookType);
                dbAccSumBalance1.setCenterCode(iCenterCode);
                dbAccSumBalance1.setYearMonth(iYearMonth);
                dbAccSumBalance1.updateNew(dbpool);

                BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
                blAccDetailBalance.query(dbpool,strWherePartTemp1, 0);
                for(int i=0;i<blAccDetailBalance.getSize();i++)
                {
                   count=0;
                   count1=0;
                   countTemp=0;
                   temp=0;
                   flag=0;
                   directionIdx="";
                   Str s = new Str();

                   if(blAccDetailBalance.getArr(i).getDirectionIdx().trim().equals("00"))
                     temp = 0;
                   else
                    temp = blAccDetailBalance.getArr(i).getDirectionIdx().trim().length();

                   for (int j=0;j<temp;j++)
                   {
                       if (blAccDetailBalance.getArr(i).getDirectionIdx().charAt(j) == '/')
                           ++count;
                   }
                   countTemp = count;
                   strWherePart = new StringBuffer().append("AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' ").toString();
                   BLAccBook blAccBook = new BLAccBook();
                   blAccBook.query(dbpool,strWherePart,0);

                   temp=blAccDetailBalance.getArr(i).getItemCode().trim().length();
                   int j=0;
                   while (j < temp)
                   {
                       int itemcodelength=Integer.parseInt(blAccBook.getArr(0).getItemLen().substring(j, j + 1));
                       j += itemcodelength;
                       count1++;
                   }
                   count = countTemp + count1;
                   directionIdx=blAccDetailBalance.getArr(i).getDirectionIdx();
                   if(directionIdx.equals("00"))
                       directionIdx="";
                   for (j = 0; j < count; j++)
                   {
                        flag=0;
                        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                        count1 = directionIdx.lastIndexOf("/");
                        if (count1 == -1)
                        {
                          directionIdx="";
                          strWherePart =  new StringBuffer().append(strWherePartTemp1).append(" AND DirectionIdx='00' AND Currency='").append(blAccDetailBalance.getArr(i).getCurrency()).append("' AND ItemCode='").append(blAccDetailBalance.getArr(i).getItemCode()).append("' ").toString();
                          blAccSumBalance.query(dbpool,strWherePart,0);
                          if(blAccSumBalance.getSize()==0){
                             flag=1;
                          }
                        }
                        else
                        {
                          if(directionIdx.equals(""))
                             directionIdx="00";
                          strWherePart =  new StringBuffer().append(strWherePartTemp1).append(" AND DirectionIdx='").append(directionIdx).append("' AND ItemCode='").append(blAccDetailBalance.getArr(i).getItemCode().trim()).append("' AND Currency='").append(blAccDetailBalance.getArr(i).getCurrency()).append("' ").toString();
                          blAccSumBalance.query(dbpool,strWherePart,0);
                          if(directionIdx.equals("00"))
                             directionIdx="";
                          if(blAccSumBalance.getSize()==0){
                             flag=1;
                          }
                        }
                       if(flag==1)
                       {

                    		  DBAccSumBalance dbAccSumBalance=new DBAccSumBalance();
                          dbAccSumBalance.setItemCode(blAccDetailBalance.getArr(i).getItemCode());

                          dbAccSumBalance.setCurrency(blAccDetailBalance.getArr(i).getCurrency());
                          dbAccSumBalance.setDirectionIdx(directionIdx);

                          dbAccSumBalance.insertNew(dbpool, iAccBookType , iAccBookCode , iCenterCode, iYearMonth );
                          if(directionIdx.equals(""))
                             directionIdx="00";
                          strWherePart =  new StringBuffer().append(strWherePartTemp1).append(" AND DirectionIdx='").append(directionIdx).append("' AND ItemCode='").append(blAccDetailBalance.getArr(i).getItemCode().trim()).append("' AND Currency='").append(blAccDetailBalance.getArr(i).getCurrency()).append("' ").toString();
                          blAccSumBalance.query(dbpool,strWherePart,0);
                          if(directionIdx.equals("00"))
                             directionIdx="";
                       }


                       DBAccSumBalance dbAccSumBalance=new DBAccSumBalance();
                       dbAccSumBalance.setSchema(blAccSumBalance.getArr(0));
                       dbAccSumBalance.setDebitDest(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitDest())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDest())).toString());
                       dbAccSumBalance.setDebitDestQuarter(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitDestQuarter())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestQuarter())).toString());

                       dbAccSumBalance.setDebitDestYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitDestYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestYear())).toString());

                       dbAccSumBalance.setDebitSource(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitSource())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSource())).toString());

                       dbAccSumBalance.setDebitSourceQuarter(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitSourceQuarter())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceQuarter())).toString());

                       dbAccSumBalance.setDebitSourceYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitSourceYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceYear())).toString());

                       dbAccSumBalance.setCreditDest(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditDest())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDest())).toString());

                       dbAccSumBalance.setCreditDestQuarter(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditDestQuarter())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestQuarter())).toString());

                       dbAccSumBalance.setCreditDestYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditDestYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestYear())).toString());
                       dbAccSumBalance.setCreditSource(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditSource())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSource())).toString());

                       dbAccSumBalance.setCreditSourceQuarte(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditSourceQuarte())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceQuarte())).toString());
                       dbAccSumBalance.setCreditSourceYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditSourceYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceYear())).toString());
                       dbAccSumBalance.setBalanceSource(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getBalanceSource())+Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceSource())).toString());

                       dbAccSumBalance.setBalanceDest(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getBalanceDest())+Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceDest())).toString());

                       dbAccSumBalance.setDirectionIdx(directionIdx);
                       dbAccSumBalance.update(dbpool);


                       if(--countTemp>=0){
                         icount = s.getPos(directionIdx,"/",countTemp);
                         directionIdx = directionIdx.substring(0,icount+1);
                       }
                   }
                }

          }
         catch(UserException ue)
         {
             throw ue;
         }
         catch(Exception e)
         {
             throw e;
         }

  }
  public String getCode(int Index)throws Exception
    {
        String itemCode="";
        try{
         itemCode=(String)this.schemasCode.get(Index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return itemCode;
    }
  public String getVoucherDate(int Index)throws Exception
  {
      String voucherDate="";
      try{
          voucherDate=(String)this.schemasVoucherDate.get(Index);
      }
      catch(Exception e)
      {
          throw e;
      }
      return voucherDate;
  }

 public void collect(String iAccBookType , String iAccBookCode , String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode,String iOperatorCode,String iOperCenterCode)throws UserException, Exception
 {

        String strWherePart="";
        strWherePart =  new StringBuffer().append("1=1 And CenterCode='").append(iCenterCode).append("' AND UserCode='").append(iOperatorCode).append("'").toString();

        //做权限判断
        BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
        blAccUserPurview.checkPurview(iOperCenterCode, iOperatorCode, iCenterCode, iAccBookType , iAccBookCode);

        strWherePart = new StringBuffer().append("1=1 AND CenterCode='").append(iCenterCode).append("' AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND AccMonthStat in ('3','4') Order By YearMonth ").toString();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        blAccMonthTrace.query(strWherePart,0);
        if(blAccMonthTrace.getSize()==0)
        {
             throw new UserException(-98,-1167,"","没有可供汇总的会计期间！");
        }
        else
        {
             String yearMonth=blAccMonthTrace.getArr(0).getYearMonth();
             if(iYearMonth.trim().equals(yearMonth))
             {
                   //检查该期间是否还有未记帐凭证
                   strWherePart = new StringBuffer().append("CenterCode='").append(iCenterCode).append("' AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND (VoucherFlag <> 4 or VoucherFlag is null) ").toString();
                   BLAccMainVoucher blAccMainVoucher=new BLAccMainVoucher();
                   blAccMainVoucher.query(strWherePart,0);
                   if(blAccMainVoucher.getSize()>0)
                   {
                       throw new UserException(-98,-1167,"","还有未记帐凭证！");
                   }
                    return;



              }
              else
              {
                   throw new UserException(-98,-1167,"",new StringBuffer().append("可汇总的会计期间为：").append(yearMonth).toString());
               }
  		}
  }
  /**
   * 检查科目的合法性
   */
  public void checkItemCode(String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode) throws UserException, Exception
  {
      DbPool dbpool = new DbPool();
   dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{

            checkItemCode( dbpool, iAccBookType, iAccBookCode, iCenterCode, iItemCode);

        }catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        }
        catch(Exception e){
            e.printStackTrace();
            throw e;
        }
        finally {
            dbpool.close();

        }

  }
  /**
   * 检查科目的合法性
   */
  public void checkItemCode(DbPool dbpool,String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode) throws UserException, Exception
  {
      String strWherePart="";
      iItemCode=iItemCode.trim();
      BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
      try
      {
          if(iItemCode.indexOf("/")==-1)
          {
              strWherePart=new StringBuffer().append("ItemCode='").append(iItemCode).append("'").toString();
              BLAccItemDefine blAccItemDefine=new BLAccItemDefine();
              blAccItemDefine.query(dbpool,strWherePart,0);
              if(blAccItemDefine.getSize()==0)
              {
                  throw new UserException(-98,-1167,"",new StringBuffer().append("无此科目代码！").append(iItemCode).toString());
              }
              strWherePart =  new StringBuffer().append("ItemCode='").append(iItemCode).append("' AND DirectionIdx='00").append("' AND CenterCode='").append(iCenterCode).append("' AND AccBookCode='").append(iAccBookCode).append("' AND AccBookType='").append(iAccBookType).append("'").toString();
              blAccItemValidate.query(dbpool,strWherePart,0);
              if(blAccItemValidate.getSize()==0)
              {

                  strWherePart =  new StringBuffer().append("ItemCode='").append(iItemCode).append("' AND CenterCode='").append(iCenterCode).append("' AND AccBookCode='").append(iAccBookCode).append("' AND AccBookType='").append(iAccBookType).append("'").toString();
                  blAccItemValidate.query(dbpool,strWherePart,0);
                  if(blAccItemValidate.getSize()>0)
                  {
                     throw new UserException(-98,-1167,"",new StringBuffer().append("科目代码错误！科目代码:").append(iItemCode).toString());
                  }

              }
          }
          else
          {
              String temp=iItemCode.substring(iItemCode.indexOf("/")+1,iItemCode.length());
              strWherePart = new StringBuffer().append("ItemCode='").append(iItemCode.substring(0,iItemCode.indexOf("/"))).append("' AND DirectionIdx='").append(temp).append("' AND CenterCode='").append(iCenterCode).append("' AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("'").toString();
              blAccItemValidate.query(dbpool,strWherePart,0);
              if(blAccItemValidate.getSize()==0)
              {
                  throw new UserException(-98,-1167,"",new StringBuffer().append("科目代码错误！科目代码:").append(iItemCode).toString());
              }
          }
      }
      catch(UserException ue)
      {
          throw ue;
      }
      catch(Exception e)
      {
          throw e;
      }

  }
	// Adds each trace record's amounts to the temporary balance rows of its direction index
	// and of every parent level, creating a row where none exists yet.
	public void virtualCount(String strSessionId,BLAccDetailBalTrace blAccDetailBalTrace)
	        throws UserException,Exception
	{
		try
		{
			for (int i = 0 ; i < blAccDetailBalTrace.getSize() ; i++)
			{
				AccDetailBalTraceSchema accDetailBalTraceSchema = new AccDetailBalTraceSchema();
				accDetailBalTraceSchema = blAccDetailBalTrace.getArr(i);

				String strSegment = accDetailBalTraceSchema.getDirectionIdx().trim(); //"000001/002/004"
				String[] arrSegment = Str.split(strSegment,"/");
				int intLevel = arrSegment.length;

				for (int j = 0 ; j < intLevel ; j++)
				{
					// intPos counts down from the deepest level to 0, so each trace record updates
					// its own index first and then every ancestor. For "000001/002/004" (3 levels)
					// the keys are "000001/002/", then "000001/", then "00". A leading "/" would
					// add an empty first segment and shift every prefix.
					int intPos = intLevel - j - 1; // 没有“/000001/002/004”的情况
					if (intPos == 0)
					{
						// Level 0 is the total over all indexes and is stored under the fixed key
						// "00", not under a prefix of the index.
						strSegment = "00"; // 全责任域对应的是「00」
					}
					else
					{
						// Str.getPos finds the intPos-th "/" in the index. Cutting at that slash
						// and keeping it gives the parent key with a trailing "/", so the key
						// format must match the rows already stored.
						int intPosition = Str.getPos(strSegment,"/",intPos);
						strSegment = strSegment.substring(0,intPosition + 1); // 处理到本责任域如「000001/」
					}

					// The row is matched on session, center, f26, book type, book code, month,
					// item and direction index. Each value is quoted through escapeLiteral so that
					// a quote in the data cannot end the literal early.
					String strAddWhere = new StringBuffer(" SessionId='").append(escapeLiteral(strSessionId))
					        .append("' AND CenterCode='").append(escapeLiteral(accDetailBalTraceSchema.getCenterCode().trim()))
					        .append("' AND f26='").append(escapeLiteral(accDetailBalTraceSchema.getF26().trim()))
					        .append("' AND AccBookType='").append(escapeLiteral(accDetailBalTraceSchema.getAccBookType().trim()))
					        .append("' AND AccBookCode='").append(escapeLiteral(accDetailBalTraceSchema.getAccBookCode().trim()))
					        .append("' AND YearMonth='").append(escapeLiteral(accDetailBalTraceSchema.getYearMonth().trim()))
					        .append("' AND ItemCode='").append(escapeLiteral(accDetailBalTraceSchema.getItemCode().trim()))
					        .append("' AND DirectionIdx='").append(escapeLiteral(strSegment)).append("'").toString();
					BLAccDetailBalTemp blAccDetailBalTempQuery = new BLAccDetailBalTemp();
					blAccDetailBalTempQuery.query(strAddWhere,0);
					// If no row matches, a new one is inserted carrying this record's amounts.
					// Otherwise the amounts are added to the first matching row only, so duplicate
					// rows for the same key would leave the extra rows unchanged.
					if (blAccDetailBalTempQuery.getSize() == 0)
					{
						AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
						accDetailBalTempSchema.setSessionId(strSessionId);
						accDetailBalTempSchema.setCenterCode(accDetailBalTraceSchema.getCenterCode().trim());
						accDetailBalTempSchema.setAccBookType(accDetailBalTraceSchema.getAccBookType().trim());
						accDetailBalTempSchema.setAccBookCode(accDetailBalTraceSchema.getAccBookCode().trim());
						accDetailBalTempSchema.setYearMonth(accDetailBalTraceSchema.getYearMonth().trim());
						accDetailBalTempSchema.setItemCode(accDetailBalTraceSchema.getItemCode().trim());
						// Fields not carried by this method start at "0". Only DebitSource,
						// CreditSource, the Dest amounts, BalanceDest, DirectionOther and Flag
						// take values from the trace record.
						accDetailBalTempSchema.setF01("0");
						accDetailBalTempSchema.setF02("0");
						accDetailBalTempSchema.setF03("0");
						accDetailBalTempSchema.setF04("0");
						accDetailBalTempSchema.setF05("0");
						accDetailBalTempSchema.setF06("0");
						accDetailBalTempSchema.setF07("0");
						accDetailBalTempSchema.setF08("0");
						accDetailBalTempSchema.setF09("0");
						accDetailBalTempSchema.setF10("0");
						accDetailBalTempSchema.setF11("0");
						accDetailBalTempSchema.setF12("0");
						accDetailBalTempSchema.setF13("0");
						accDetailBalTempSchema.setF14("0");
						accDetailBalTempSchema.setF15("0");
						accDetailBalTempSchema.setF16("0");
						accDetailBalTempSchema.setF17("0");
						accDetailBalTempSchema.setF18("0");
						accDetailBalTempSchema.setF19("0");
						accDetailBalTempSchema.setF20("0");
						accDetailBalTempSchema.setF21("0");
						accDetailBalTempSchema.setF22("0");
						accDetailBalTempSchema.setF23("0");
						accDetailBalTempSchema.setF24("0");
						accDetailBalTempSchema.setF25("0");
						accDetailBalTempSchema.setF26(accDetailBalTraceSchema.getF26().trim());
						accDetailBalTempSchema.setF27("0");
						accDetailBalTempSchema.setF28("0");
						accDetailBalTempSchema.setF29("0");
						accDetailBalTempSchema.setF30("0");
						accDetailBalTempSchema.setDirectionIdx(strSegment);
						accDetailBalTempSchema
						        .setDirectionOther(accDetailBalTraceSchema.getDirecitonOther().trim());
						accDetailBalTempSchema.setCurrency("BWB");
						accDetailBalTempSchema.setDebitSource(accDetailBalTraceSchema.getDebitSource()
						        .trim());
						accDetailBalTempSchema.setCreditSource(accDetailBalTraceSchema.getCreditSource()
						        .trim());
						// Quarter and year totals are always written as "0" here, on insert and on
						// update alike.
						accDetailBalTempSchema.setDebitSourceQuarter("0");
						accDetailBalTempSchema.setCreditSourceQuarte("0");
						accDetailBalTempSchema.setDebitSourceYear("0");
						accDetailBalTempSchema.setCreditSourceYear("0");
						accDetailBalTempSchema.setDebitDest(accDetailBalTraceSchema.getDebitDest().trim());
						accDetailBalTempSchema.setCreditDest(accDetailBalTraceSchema.getCreditDest().trim());
						accDetailBalTempSchema.setDebitDestQuarter("0");
						accDetailBalTempSchema.setCreditDestQuarter("0");
						accDetailBalTempSchema.setDebitDestYear("0");
						accDetailBalTempSchema.setCreditDestYear("0");
						accDetailBalTempSchema.setBalanceSource("0");
						accDetailBalTempSchema.setBalanceDest(accDetailBalTraceSchema.getBalanceDest()
						        .trim());
						accDetailBalTempSchema.setFlag(accDetailBalTraceSchema.getFlag().trim());

						BLAccDetailBalTemp blAccDetailBalTempAdd = new BLAccDetailBalTemp();
						blAccDetailBalTempAdd.setArr(accDetailBalTempSchema);
						blAccDetailBalTempAdd.save();
					}
					else
					{
						AccDetailBalTempSchema existingAccDetailBalTempSchema = new AccDetailBalTempSchema();
						existingAccDetailBalTempSchema = blAccDetailBalTempQuery.getArr(0);
						// The update rebuilds the whole row from the stored values rather than
						// changing single columns. Any field set to "0" below overwrites whatever
						// the row held before.
						DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
						dbAccDetailBalTemp.setSessionId(strSessionId);
						dbAccDetailBalTemp.setCenterCode(existingAccDetailBalTempSchema.getCenterCode()
						        .trim());
						dbAccDetailBalTemp.setAccBookType(existingAccDetailBalTempSchema.getAccBookType()
						        .trim());
						dbAccDetailBalTemp.setAccBookCode(existingAccDetailBalTempSchema.getAccBookCode()
						        .trim());
						dbAccDetailBalTemp.setYearMonth(existingAccDetailBalTempSchema.getYearMonth()
						        .trim());
						dbAccDetailBalTemp.setItemCode(existingAccDetailBalTempSchema.getItemCode().trim());
						dbAccDetailBalTemp.setF01("0");
						dbAccDetailBalTemp.setF02("0");
						dbAccDetailBalTemp.setF03("0");
						dbAccDetailBalTemp.setF04("0");
						dbAccDetailBalTemp.setF05("0");
						dbAccDetailBalTemp.setF06("0");
						dbAccDetailBalTemp.setF07("0");
						dbAccDetailBalTemp.setF08("0");
						dbAccDetailBalTemp.setF09("0");
						dbAccDetailBalTemp.setF10("0");
						dbAccDetailBalTemp.setF11("0");
						dbAccDetailBalTemp.setF12("0");
						dbAccDetailBalTemp.setF13("0");
						dbAccDetailBalTemp.setF14("0");
						dbAccDetailBalTemp.setF15("0");
						dbAccDetailBalTemp.setF16("0");
						dbAccDetailBalTemp.setF17("0");
						dbAccDetailBalTemp.setF18("0");
						dbAccDetailBalTemp.setF19("0");
						dbAccDetailBalTemp.setF20("0");
						dbAccDetailBalTemp.setF21("0");
						dbAccDetailBalTemp.setF22("0");
						dbAccDetailBalTemp.setF23("0");
						dbAccDetailBalTemp.setF24("0");
						dbAccDetailBalTemp.setF25("0");
						dbAccDetailBalTemp.setF26(existingAccDetailBalTempSchema.getF26().trim());
						dbAccDetailBalTemp.setF27("0");
						dbAccDetailBalTemp.setF28("0");
						dbAccDetailBalTemp.setF29("0");
						dbAccDetailBalTemp.setF30("0");
						dbAccDetailBalTemp.setDirectionIdx(existingAccDetailBalTempSchema.getDirectionIdx()
						        .trim());
						dbAccDetailBalTemp.setDirectionOther(existingAccDetailBalTempSchema
						        .getDirectionOther().trim());
						dbAccDetailBalTemp.setCurrency("BWB");
						dbAccDetailBalTemp.setDebitSource(existingAccDetailBalTempSchema.getDebitSource()
						        .trim());
						dbAccDetailBalTemp.setCreditSource(existingAccDetailBalTempSchema.getCreditSource()
						        .trim());
						dbAccDetailBalTemp.setDebitSourceQuarter("0");
						dbAccDetailBalTemp.setCreditSourceQuarte("0");
						dbAccDetailBalTemp.setDebitSourceYear("0");
						dbAccDetailBalTemp.setCreditSourceYear("0");
						// ChgData.chgStrZero is applied to both sides before parsing, so that a
						// blank amount counts as zero. For example, stored "100.5" plus trace "20"
						// is written back as "120.5". The sum is a double and is written through
						// String.valueOf, so large or fractional values may come back in
						// scientific notation or with binary rounding.
						double debitDestSum = Double.parseDouble(ChgData
						        .chgStrZero(existingAccDetailBalTempSchema.getDebitDest().trim()))
						        + Double.parseDouble(ChgData.chgStrZero(accDetailBalTraceSchema
						                .getDebitDest().trim()));
						dbAccDetailBalTemp.setDebitDest(String.valueOf(debitDestSum));
						double creditDestSum = Double.parseDouble(ChgData
						        .chgStrZero(existingAccDetailBalTempSchema.getCreditDest().trim()))
						        + Double.parseDouble(ChgData.chgStrZero(accDetailBalTraceSchema
						                .getCreditDest().trim()));
						dbAccDetailBalTemp.setCreditDest(String.valueOf(creditDestSum));
						dbAccDetailBalTemp.setDebitDestQuarter("0");
						dbAccDetailBalTemp.setCreditDestQuarter("0");
						dbAccDetailBalTemp.setDebitDestYear("0");
						dbAccDetailBalTemp.setCreditDestYear("0");
						dbAccDetailBalTemp.setBalanceSource("0");
						// BalanceDest accumulates the same way as the debit and credit amounts.
						// BalanceSource, however, is reset to "0".
						double balanceDestSum = Double.parseDouble(ChgData
						        .chgStrZero(accDetailBalTraceSchema.getBalanceDest().trim()))
						        + Double.parseDouble(ChgData.chgStrZero(existingAccDetailBalTempSchema
						                .getBalanceDest().trim()));
						dbAccDetailBalTemp.setBalanceDest(String.valueOf(balanceDestSum));
						// Flag is taken from the latest trace record, so the last record processed
						// for a key decides the stored flag.
						dbAccDetailBalTemp.setFlag(accDetailBalTraceSchema.getFlag().trim());
						dbAccDetailBalTemp.update();
					}

				}
			}
		}
		catch (UserException ue)
		{
			// Both handlers rethrow unchanged, so any failure stops the loop part-way. Rows
			// already saved or updated for earlier records and levels stay as written.
			throw ue;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String escapeLiteral(String value)
	{
		// A null value is returned as null, which StringBuffer.append writes as the text "null"
		// inside the literal.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal. Null is passed
	 * through unchanged.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// Accumulates each detail balance into the session's temp table, once for every level of its direction index
	public void virtualCount(String strSessionId,BLAccDetailBalance blAccDetailBalance,
    		String strOccAmountFlag) throws UserException, Exception {
  	     try{
  	   
	  	     for(int k1=0; k1 < blAccDetailBalance.getSize(); k1++){ 
	
	  	         AccDetailBalanceSchema accDetailBalanceSchemaSum1 = new AccDetailBalanceSchema(); 
	             // The schema created on the line above is replaced by the stored element straight
	             // away.
	             accDetailBalanceSchemaSum1 = blAccDetailBalance.getArr(k1);
	             
	             // getDirectionIdx() and the other getters used here are trimmed directly, so a
	             // null value throws a NullPointerException.
	             String strSegment = accDetailBalanceSchemaSum1.getDirectionIdx().trim();
	             String[] arrSegmentSum = Str.split(strSegment,"/");
	             int intLevel = arrSegmentSum.length;
	             
	             for(int k2=0; k2 < intLevel; k2++){
	
	            	 // Levels are walked from deepest to shallowest, and strSegment is cut down in
	            	 // place. Each pass therefore trims the string left by the previous pass, so
	            	 // reversing the loop order would break the prefixes.
	            	 int intPos = intLevel - k2 - 1;
	                 // The top level is stored under the fixed index "00" rather than an empty
	                 // prefix.
	                 if( intPos == 0 ){
	                     strSegment = "00";
	                 } else{
	                     // The prefix is kept up to and including the slash at this level. The
	                     // DirectionIdx saved for a parent level therefore ends in "/".
	                     int intPosition = Str.getPos(strSegment,"/",intPos);
	                 strSegment = strSegment.substring(0,intPosition+1);
	                 }
                        // These columns together identify one temp row. Two details that differ
                        // only in DirectionIdx below this level fold into the same parent row.
                        String strAddWhere = new StringBuffer(" SessionId='").append(sqlLiteral(strSessionId)).append("'").append(
						" AND CenterCode='").append(sqlLiteral(accDetailBalanceSchemaSum1.getCenterCode().trim())).append("'").append(
						" AND f26='").append(sqlLiteral(accDetailBalanceSchemaSum1.getF26().trim())).append("'").append(
    					" AND AccBookType='").append(sqlLiteral(accDetailBalanceSchemaSum1.getAccBookType().trim())).append("'").append(
						" AND AccBookCode='").append(sqlLiteral(accDetailBalanceSchemaSum1.getAccBookCode().trim())).append("'").append(
                        " AND YearMonth='").append(sqlLiteral(accDetailBalanceSchemaSum1.getYearMonth().trim())).append("'").append(
                        " AND ItemCode='").append(sqlLiteral(accDetailBalanceSchemaSum1.getItemCode().trim())).append("'").append(
                        " AND DirectionIdx='").append(sqlLiteral(strSegment)).append("'").toString();
	                BLAccDetailBalTemp blAccDetailBalTempSum = new BLAccDetailBalTemp();
	        		blAccDetailBalTempSum.query(strAddWhere,0);
	
	        		// When no row exists yet for this key and level, a new row is inserted.
	        		// Otherwise the existing row is rewritten with the sums.
	        		if (blAccDetailBalTempSum.getSize() == 0){
	        			AccDetailBalTempSchema accDetailBalTempSchema3 = new AccDetailBalTempSchema();
 	        			
	        			accDetailBalTempSchema3.setSessionId(strSessionId);
	        			accDetailBalTempSchema3.setCenterCode(accDetailBalanceSchemaSum1.getCenterCode().trim());
	        			accDetailBalTempSchema3.setAccBookType(accDetailBalanceSchemaSum1.getAccBookType().trim());
	        			accDetailBalTempSchema3.setAccBookCode(accDetailBalanceSchemaSum1.getAccBookCode().trim());
	        			accDetailBalTempSchema3.setYearMonth(accDetailBalanceSchemaSum1.getYearMonth().trim());
	                    accDetailBalTempSchema3.setItemCode(accDetailBalanceSchemaSum1.getItemCode().trim());
	                    accDetailBalTempSchema3.setF01("0");
	                    accDetailBalTempSchema3.setF02("0");
	                    accDetailBalTempSchema3.setF03("0");
	                    accDetailBalTempSchema3.setF04("0");
	                    accDetailBalTempSchema3.setF05("0");
	                    accDetailBalTempSchema3.setF06("0");
	                    accDetailBalTempSchema3.setF07("0");
	                    accDetailBalTempSchema3.setF08("0");
	                    accDetailBalTempSchema3.setF09("0");
	                    accDetailBalTempSchema3.setF10("0");
	                    accDetailBalTempSchema3.setF11("0");
	                    accDetailBalTempSchema3.setF12("0");
	                    accDetailBalTempSchema3.setF13("0");
	                    accDetailBalTempSchema3.setF14("0");
	                    accDetailBalTempSchema3.setF15("0");
	                    accDetailBalTempSchema3.setF16("0");
	                    accDetailBalTempSchema3.setF17("0");
	                    accDetailBalTempSchema3.setF18("0");
	                    accDetailBalTempSchema3.setF19("0");
	                    accDetailBalTempSchema3.setF20("0");
	                    accDetailBalTempSchema3.setF21("0");
	                    accDetailBalTempSchema3.setF22("0");
	                    accDetailBalTempSchema3.setF23("0");
	                    accDetailBalTempSchema3.setF24("0");
	                    accDetailBalTempSchema3.setF25("0");
	                    accDetailBalTempSchema3.setF26(accDetailBalanceSchemaSum1.getF26().trim());
	                    accDetailBalTempSchema3.setF27("0");
	                    accDetailBalTempSchema3.setF28("0");
	                    accDetailBalTempSchema3.setF29("0");
	                    accDetailBalTempSchema3.setF30("0");
	                    accDetailBalTempSchema3.setDirectionIdx(strSegment);
	                    accDetailBalTempSchema3.setDirectionOther(accDetailBalanceSchemaSum1.getDirecitonOther().trim());
	                    // Currency is always written as "BWB" on inserted rows, whatever the
	                    // source detail holds.
	                    accDetailBalTempSchema3.setCurrency("BWB");
	                    accDetailBalTempSchema3.setDebitSource(accDetailBalanceSchemaSum1.getDebitSource().trim());
	                    accDetailBalTempSchema3.setCreditSource(accDetailBalanceSchemaSum1.getCreditSource().trim());
	                    accDetailBalTempSchema3.setDebitSourceQuarter("0");
	                    accDetailBalTempSchema3.setCreditSourceQuarte("0");
	                    accDetailBalTempSchema3.setDebitSourceYear("0");
	                    accDetailBalTempSchema3.setCreditSourceYear("0");
	                    // The occurrence amounts are copied only for flag "1" and zeroed for "0".
	                    // Any other flag value leaves DebitDest and CreditDest unset on the new
	                    // row.
	                    if (strOccAmountFlag.equals("1")){
	                        accDetailBalTempSchema3.setDebitDest(accDetailBalanceSchemaSum1.getDebitDest().trim());
	                        accDetailBalTempSchema3.setCreditDest(accDetailBalanceSchemaSum1.getCreditDest().trim());
	                    } else if (strOccAmountFlag.equals("0")){
				    	    accDetailBalTempSchema3.setDebitDest("0");
	                        accDetailBalTempSchema3.setCreditDest("0");	
	                    }
	                    accDetailBalTempSchema3.setDebitDestQuarter("0");
	                    accDetailBalTempSchema3.setCreditDestQuarter("0");
	                    accDetailBalTempSchema3.setDebitDestYear("0");
	                    accDetailBalTempSchema3.setCreditDestYear("0");
	                    accDetailBalTempSchema3.setBalanceSource("0");
	                    // BalanceDest is copied whatever strOccAmountFlag is.
	                    accDetailBalTempSchema3.setBalanceDest(accDetailBalanceSchemaSum1.getBalanceDest().trim());
	                    accDetailBalTempSchema3.setFlag(accDetailBalanceSchemaSum1.getFlag().trim());
	                    
	                    BLAccDetailBalTemp blAccDetailBalTempAdd = new BLAccDetailBalTemp();
	                    blAccDetailBalTempAdd.setArr(accDetailBalTempSchema3);
	                    blAccDetailBalTempAdd.save();
	
	        		} else {
	
	        		    AccDetailBalTempSchema accDetailBalTempSchema4 = new AccDetailBalTempSchema();
	        		    accDetailBalTempSchema4 = blAccDetailBalTempSum.getArr(0);	        			
	        		    
	        		    DBAccDetailBalTemp dbAccDetailBalTemp1 = new DBAccDetailBalTemp();
	        		    
	        		    dbAccDetailBalTemp1.setSessionId(strSessionId);
	        		    dbAccDetailBalTemp1.setCenterCode(accDetailBalTempSchema4.getCenterCode().trim());
	        		    dbAccDetailBalTemp1.setAccBookType(accDetailBalTempSchema4.getAccBookType().trim());
	        		    dbAccDetailBalTemp1.setAccBookCode(accDetailBalTempSchema4.getAccBookCode().trim());
	        		    dbAccDetailBalTemp1.setYearMonth(accDetailBalTempSchema4.getYearMonth().trim());
	        		    dbAccDetailBalTemp1.setItemCode(accDetailBalTempSchema4.getItemCode().trim());
	        		    // Every F column except F26 is reset to "0" on each merge, just as it is
	        		    // on insert.
	        		    dbAccDetailBalTemp1.setF01("0");
	        		    dbAccDetailBalTemp1.setF02("0");
	        		    dbAccDetailBalTemp1.setF03("0");
	        		    dbAccDetailBalTemp1.setF04("0");
	        		    dbAccDetailBalTemp1.setF05("0");
	        		    dbAccDetailBalTemp1.setF06("0");
	        		    dbAccDetailBalTemp1.setF07("0");
	        		    dbAccDetailBalTemp1.setF08("0");
	        		    dbAccDetailBalTemp1.setF09("0");
	        		    dbAccDetailBalTemp1.setF10("0");
	        		    dbAccDetailBalTemp1.setF11("0");
	        		    dbAccDetailBalTemp1.setF12("0");
	        		    dbAccDetailBalTemp1.setF13("0");
	        		    dbAccDetailBalTemp1.setF14("0");
	        		    dbAccDetailBalTemp1.setF15("0");
	        		    dbAccDetailBalTemp1.setF16("0");
	        		    dbAccDetailBalTemp1.setF17("0");
	        		    dbAccDetailBalTemp1.setF18("0");
	        		    dbAccDetailBalTemp1.setF19("0");
	        		    dbAccDetailBalTemp1.setF20("0");
	        		    dbAccDetailBalTemp1.setF21("0");
	        		    dbAccDetailBalTemp1.setF22("0");
	        		    dbAccDetailBalTemp1.setF23("0");
	        		    dbAccDetailBalTemp1.setF24("0");
	        		    dbAccDetailBalTemp1.setF25("0");
	        		    dbAccDetailBalTemp1.setF26(accDetailBalTempSchema4.getF26().trim());
	        		    dbAccDetailBalTemp1.setF27("0");
	        		    dbAccDetailBalTemp1.setF28("0");
	        		    dbAccDetailBalTemp1.setF29("0");
	        		    dbAccDetailBalTemp1.setF30("0");
	        		    // Key fields come from the stored row so that update() targets the same
	        		    // record that was found.
	        		    dbAccDetailBalTemp1.setDirectionIdx(accDetailBalTempSchema4.getDirectionIdx().trim());
	        		    dbAccDetailBalTemp1.setDirectionOther(accDetailBalTempSchema4.getDirectionOther().trim());
	        		    dbAccDetailBalTemp1.setCurrency("BWB");
	        		    dbAccDetailBalTemp1.setDebitSource(accDetailBalTempSchema4.getDebitSource().trim());
	        		    dbAccDetailBalTemp1.setCreditSource(accDetailBalTempSchema4.getCreditSource().trim());
	        		    dbAccDetailBalTemp1.setDebitSourceQuarter("0");
	        		    dbAccDetailBalTemp1.setCreditSourceQuarte("0");
	        		    dbAccDetailBalTemp1.setDebitSourceYear("0");
	        		    dbAccDetailBalTemp1.setCreditSourceYear("0");
	        		    // The update branch adds the incoming amounts to the stored ones without
	        		    // checking strOccAmountFlag. Blank values pass through ChgData.chgStrZero
	        		    // before parsing. For example, a stored "100.5" plus an incoming "20" is
	        		    // saved as "120.5".
	        		    double dbDebitDest1 = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.getDebitDest().trim()))
	        		    				  +Double.parseDouble(ChgData.chgStrZero(accDetailBalanceSchemaSum1.getDebitDest().trim()));
	        		    // String.valueOf(double) writes the sum in Java's double format, for
	        		    // example "120.0" rather than "120".
	        		    dbAccDetailBalTemp1.setDebitDest(String.valueOf(dbDebitDest1));
	        		    double dbCreditDest1 = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.getCreditDest().trim()))
	        		    					+Double.parseDouble(ChgData.chgStrZero(accDetailBalanceSchemaSum1.getCreditDest().trim()));     
	        		    dbAccDetailBalTemp1.setCreditDest(String.valueOf(dbCreditDest1));
	        		    dbAccDetailBalTemp1.setDebitDestQuarter("0");
	        		    dbAccDetailBalTemp1.setCreditDestQuarter("0");
	        		    dbAccDetailBalTemp1.setDebitDestYear("0");
	        		    dbAccDetailBalTemp1.setCreditDestYear("0");
	        		    dbAccDetailBalTemp1.setBalanceSource("0");
	        		    
	        		    // BalanceDest accumulates the same way as the debit and credit amounts.
	        		    double dbBalanceDest1 = Double.parseDouble(ChgData.chgStrZero(accDetailBalanceSchemaSum1.getBalanceDest().trim()))
	        			+Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.getBalanceDest().trim()));     
	        		    dbAccDetailBalTemp1.setBalanceDest(String.valueOf(dbBalanceDest1));
	        		    
	        		    // Flag is overwritten by the latest detail, so the row keeps the flag of
	        		    // the last one merged.
	        		    dbAccDetailBalTemp1.setFlag(accDetailBalanceSchemaSum1.getFlag().trim());
	        		    dbAccDetailBalTemp1.update();
	                    
	         		}
	
	             }    
	
	  	     }
  	          
  	     } catch (UserException ue){    		
   	 		throw ue;    		
   	 	} catch (Exception e){
   	 		throw e;
   	 	}
	}
	    
	/**
	 * Opens its own pool on the DDCCDATASOURCE data source and always closes it in finally, even
	 * when the lookup throws.
	 */
	public String queryItem(String AccBookType,String AccBookCode,String CenterCode,String ItemCode)throws UserException,Exception{
		String ItemName="";
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			ItemName=queryItem(dbpool ,  AccBookType, AccBookCode, CenterCode, ItemCode);
	
			return ItemName;
		} catch (UserException ue){
			ue.printStackTrace();
			throw ue;
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			dbpool.close();
		}	
	}
	/**
	 * The name comes from BLAccItemValidate.getItemDetailName, which is given the book, center and
	 * item codes.
	 */
	public String queryItem(DbPool dbpool,String AccBookType,String AccBookCode,String CenterCode,String ItemCode)throws UserException,Exception{
		String ItemName = "";
		String direction = "";
		String strWherePart="";
		String ItemCodeTemp="";
		int address=0;
		BLAccItemValidate blAccItemValidate=new BLAccItemValidate();
		try{
			ItemName = blAccItemValidate.getItemDetailName(AccBookType,AccBookCode,CenterCode,ItemCode);
			return ItemName; 
		} catch (UserException ue){
			throw ue;
		} catch (Exception e){
			throw e;
		}
		
	}

    public int DeCount(
            String iAccBookType,
            String iAccBookCode,
            String iYearMonth,
            String iCenterCode,
            String iBeginCode,
            String iEndCode,
            String iGenerateWay,
            String iGeneCode,
            String iGeneBranch,
            String iGeneDate,
            String iOperatorCenterCode,
            String iSessionId)
            throws UserException, Exception{

    	// This overload owns the pool and the transaction. The work done through the dbpool
    	// overload is committed only if it returns normally.
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        int intreturn=0;

		try{
            dbpool.beginTransaction();
			this.DeCount(dbpool ,  iAccBookType,
            iAccBookCode,
            iYearMonth,
            iCenterCode,
            iBeginCode,
            iEndCode,
            iGenerateWay,
            iGeneCode,
            iGeneBranch,
            iGeneDate,
            iOperatorCenterCode,
            iSessionId);
            dbpool.commitTransaction();
            
		}catch (UserException ue){
            // The return value is set to 100 before the rethrow, so callers never receive it. On
            // success the method returns 0.
            intreturn=100;
            // Any failure rolls back the whole transaction before the exception is propagated.
            dbpool.rollbackTransaction();
            throw ue;
        }catch (Exception e){
            intreturn=100;
            dbpool.rollbackTransaction();
			throw e;
		}finally{
			// The pool is closed on both the commit path and the rollback path.
			dbpool.close();
        }

        return intreturn;
	}

	/**
	 * 凭证反记帐处理函数
	 * 
	 * @throws UserException
	 * @throws Exception
	 */
	public void DeCount(DbPool dbpool,
			     String iAccBookType,
			     String iAccBookCode,
			     String iYearMonth,//反记账会计期间
			     String iCenterCode,//归属管理机构代码
			     String iBeginCode,//开始凭证号
		         String iEndCode,//结束凭证号
		         String iGenerateWay,//凭证生成方式，为空时不限
			     String iGeneCode,//复核人代码
			     String iGeneBranch,
			     String iGeneDate,
			     String iOperatorCenterCode,
			     String iSessionId
			     )throws UserException,Exception
	{
		String sSql;
		try {
			//判断是否有复核权限
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
	       // The review permission check runs first, so an operator without rights fails before
	       // any period lookup or update.
	       blAccUserPurview.checkPurview(dbpool,iOperatorCenterCode,iGeneCode,iCenterCode,iAccBookType,iAccBookCode);
			
		// 判断期间是否有效
		// 1、只能处理当前期间的反记帐处理
		// 2、会计期间必须为完成、结账会计期间
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			// Only the earliest period in status 3 or 4 may be reversed. The query is ordered by
			// YearMonth and row 0 is taken, so asking for any later closed period fails at the
			// check below.
			String strWhere="AccBookType='" + escapeQuote(iAccBookType) + "' AND AccBookCode='" + escapeQuote(iAccBookCode)
						    +"' AND CenterCode='" + escapeQuote(iCenterCode) + "' "
						    +" AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
			blAccMonthTrace.query(dbpool,strWhere,0);
			if (blAccMonthTrace.getSize()==0)
				throw new UserException(-98,-1167,"","输入会计期间有误！");
			String strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			// iYearMonth must match exactly, for example "200403" against "200403", so a caller
			// must pass the same format that AccMonthTrace stores.
			if (!iYearMonth.equals(strYearMonth)) {
				throw new UserException(-98,-1167,"","会计期间输入有误，当前只能对"+ strYearMonth +"月度的凭证进行反记帐");
			}
		// 生成需要反记帐的主凭证
			//Prepare the condictional string
			strWhere="CenterCode='" + escapeQuote(iCenterCode) + "' AND AccBookType='" + escapeQuote(iAccBookType) + "' AND AccBookCode='"+
						  escapeQuote(iAccBookCode) + "' AND YearMonth='" + escapeQuote(iYearMonth) + "'";						 
			// Blank or null bounds leave that end of the voucher number range open, and the
			// comparison is on strings, so "0010" sorts before "009".
			if (iBeginCode != null && !iBeginCode.trim().equals("")) 
				strWhere = strWhere + " AND VoucherNo>='" + escapeQuote(iBeginCode) + "'";			
			if (iEndCode != null && !iEndCode.trim().equals("")) 
				strWhere = strWhere + " AND VoucherNo<='" + escapeQuote(iEndCode) + "'";
			// Only vouchers in status 4 qualify, and only those whose GeneCode is the operator
			// running the reversal, so one operator cannot reverse another's reviewed vouchers.
			strWhere = strWhere + " AND VoucherFlag='4'";  // 只有已经复核的凭证才允许反记帐	 	
			strWhere = strWhere + " AND GeneCode='" + escapeQuote(iGeneCode) + "'";
			 // An empty iGenerateWay means no filter on generation way; any other value restricts
			 // the vouchers to that way.
			 if(!iGenerateWay.equals("")){
			  	 strWhere = strWhere + " AND GenerateWay='" + escapeQuote(iGenerateWay) + "' ";
			        }		
			//Select the record from the table
			
			blAccMainVoucher.query(dbpool,strWhere,0);
			
			//Get the number of record
			int count;
			count = blAccMainVoucher.getSize();
			if (count == 0)
				throw new UserException(-98,-1167,"","没有复核条件的反记帐凭证！");			
			
			String strWherePartTemp="";
			// Builds an IN list such as ('V1', 'V2') from every selected main voucher. The count
			// check above guarantees the list is never empty.
			for (int i=0;i<count; i++){
				if (i == 0)
					strWherePartTemp = strWherePartTemp + "('" + escapeQuote(blAccMainVoucher.getArr(i).getVoucherNo())+"'";
				else
					strWherePartTemp = strWherePartTemp + ", '" + escapeQuote(blAccMainVoucher.getArr(i).getVoucherNo())+"'";
			}
			strWherePartTemp = strWherePartTemp +")";

			//Prepare the condictional string
			strWhere="CenterCode='" + escapeQuote(iCenterCode) + "' AND AccBookType='" + escapeQuote(iAccBookType) + "' AND AccBookCode='"+
						  escapeQuote(iAccBookCode) + "' AND YearMonth='" + escapeQuote(iYearMonth) + "' AND VoucherNo In " + strWherePartTemp;

			// This strWhere, with its IN list, is reused later for the history deletes and the
			// status reset, so all of those steps touch exactly the main vouchers selected here.
			blAccSubVoucher.query(dbpool,strWhere,0);
			
			//Get the number of record
			int count1;
			count1=blAccSubVoucher.getSize();
					
			for (int i=0;i<count1; i++){
				// 更新专项余额表
				String strDirectionOther = blAccSubVoucher.getArr(i).getDirectionOther();
				String strCurrency=blAccSubVoucher.getArr(i).getCurrency();
				
				// Sub-voucher lines with no DirectionOther skip the article balance table. The
				// detail balance further down is adjusted for every line.
				if (!strDirectionOther.equals("")) {
		
					//Split by "/"
					String[] arrDirectionOther = Str.split(strDirectionOther,"/");
					String strDirectionIdxTemp=blAccSubVoucher.getArr(i).getDirectionIdx().trim();
					// An index of "00" counts as no index, so the article key becomes the item
					// code plus a trailing slash, for example "1001/" rather than "1001/00".
					if(strDirectionIdxTemp.equals("00")){
					strDirectionIdxTemp="";
					}
					String strDirectionIdx =blAccSubVoucher.getArr(i).getItemCode().trim()
					+"/"+strDirectionIdxTemp;
					
					// When the split does not yield exactly two parts, every part but the last is
					// looked up on its own, and the last pass uses the whole DirectionOther string
					// as a combined key. For "A/B/C" that gives lookups for A, for B, and for
					// "A/B/C", and each matching row is reversed by the full line amount.
					if (arrDirectionOther.length != 2) {
						for (int j = 0; j < arrDirectionOther.length; j++) {
							if (j == (arrDirectionOther.length - 1)) {
								// The combined row is fetched with the full string and "1" swapped
								// into the argument positions used by the single-part lookups
								// below.
								DBAccArticleBalance dbAccArticleBalance=new DBAccArticleBalance();
								int intreturn;
								intreturn=dbAccArticleBalance.getInfo(dbpool,strCurrency,strDirectionOther,"1",strDirectionIdx,blAccSubVoucher.getArr(i).getItemCode(),iYearMonth,blAccSubVoucher.getArr(i).getF26(),iAccBookCode,iAccBookType,iCenterCode);
								// A getInfo result of 100 is treated as no row found. In that case
								// the whole reversal stops with an exception instead of creating a
								// balance row.
								if (intreturn!=100){
								    // Reversal subtracts the line's debit and credit from the
								    // period, quarter and year accumulators alike. Both source and
								    // dest currency columns are adjusted the same way.
								    double dbdebitsource=Double.parseDouble(dbAccArticleBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
									dbAccArticleBalance.setDebitSource(String.valueOf(dbdebitsource));
									double dbcreditsource=Double.parseDouble(dbAccArticleBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setCreditSource(String.valueOf(dbcreditsource));
									double dbdebitsourcequarter=Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
									dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
									double dbcreditsourcequarter=Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
									double dbdebitsourceyear=Double.parseDouble(dbAccArticleBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
									dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
									double dbcreditsourceyear=Double.parseDouble(dbAccArticleBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
									double dbdebitdest=Double.parseDouble(dbAccArticleBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
									dbAccArticleBalance.setDebitDest(String.valueOf(dbdebitdest));
									double dbcreditdest=Double.parseDouble(dbAccArticleBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setCreditDest(String.valueOf(dbcreditdest));
									double dbdebitdestquarter=Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
									dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
									double dbcreditdestquarter=Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
									double dbdebitdestyear=Double.parseDouble(dbAccArticleBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
									dbAccArticleBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
									double dbcreditdestyear=Double.parseDouble(dbAccArticleBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
									// The balance moves opposite to how posting moved it: balance
									// minus debit plus credit. For example, a balance of 500 with
									// a debit of 120 and a credit of 20 becomes 400.
									double dbbalancesource=Double.parseDouble(dbAccArticleBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setBalanceSource(String.valueOf(dbbalancesource));
									double dbbalancedest=Double.parseDouble(dbAccArticleBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setBalanceDest(String.valueOf(dbbalancedest));
									
									dbAccArticleBalance.update(dbpool);
								}
								else{
									throw new UserException(-98,-1167,"并列专项","从专项余额表中获取数据失败！");
								}
							} 
							else{
								DBAccArticleBalance dbAccArticleBalance=new DBAccArticleBalance();
								int intreturn;
								intreturn=dbAccArticleBalance.getInfo(dbpool,strCurrency,"1",arrDirectionOther[j],strDirectionIdx,blAccSubVoucher.getArr(i).getItemCode(),iYearMonth,blAccSubVoucher.getArr(i).getF26(),iAccBookCode,iAccBookType,iCenterCode);
								if (intreturn!=100){
								double dbdebitsource=Double.parseDouble(dbAccArticleBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
								dbAccArticleBalance.setDebitSource(String.valueOf(dbdebitsource));
								double dbcreditsource=Double.parseDouble(dbAccArticleBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setCreditSource(String.valueOf(dbcreditsource));
								double dbdebitsourcequarter=Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
								dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
								double dbcreditsourcequarter=Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
								double dbdebitsourceyear=Double.parseDouble(dbAccArticleBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
								dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
								double dbcreditsourceyear=Double.parseDouble(dbAccArticleBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
								double dbdebitdest=Double.parseDouble(dbAccArticleBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
								dbAccArticleBalance.setDebitDest(String.valueOf(dbdebitdest));
								double dbcreditdest=Double.parseDouble(dbAccArticleBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setCreditDest(String.valueOf(dbcreditdest));
								double dbdebitdestquarter=Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
								dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
								double dbcreditdestquarter=Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
								double dbdebitdestyear=Double.parseDouble(dbAccArticleBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
								dbAccArticleBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
								double dbcreditdestyear=Double.parseDouble(dbAccArticleBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
								double dbbalancesource=Double.parseDouble(dbAccArticleBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setBalanceSource(String.valueOf(dbbalancesource));
								double dbbalancedest=Double.parseDouble(dbAccArticleBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setBalanceDest(String.valueOf(dbbalancedest));
								dbAccArticleBalance.update(dbpool);
							}
							else{
								throw new UserException(-98,-1167,"单项专项","从专项余额表中获取数据失败！");
							}
							}
						}
					}
					else{
						// With exactly two parts, only the first part is used as the key. This
						// lookup trims F26, which the other article lookups and the detail lookup
						// do not do.
						DBAccArticleBalance dbAccArticleBalance=new DBAccArticleBalance();
						int intreturn;
						intreturn=dbAccArticleBalance.getInfo(dbpool,strCurrency,"1",arrDirectionOther[0],strDirectionIdx,blAccSubVoucher.getArr(i).getItemCode(),iYearMonth,blAccSubVoucher.getArr(i).getF26().trim(),iAccBookCode,iAccBookType,iCenterCode);
						if (intreturn!=100){
						double dbdebitsource=Double.parseDouble(dbAccArticleBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
						dbAccArticleBalance.setDebitSource(String.valueOf(dbdebitsource));
						double dbcreditsource=Double.parseDouble(dbAccArticleBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setCreditSource(String.valueOf(dbcreditsource));
						double dbdebitsourcequarter=Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
						dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
						double dbcreditsourcequarter=Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
						double dbdebitsourceyear=Double.parseDouble(dbAccArticleBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
						dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
						double dbcreditsourceyear=Double.parseDouble(dbAccArticleBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
						double dbdebitdest=Double.parseDouble(dbAccArticleBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
						dbAccArticleBalance.setDebitDest(String.valueOf(dbdebitdest));
						double dbcreditdest=Double.parseDouble(dbAccArticleBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setCreditDest(String.valueOf(dbcreditdest));
						double dbdebitdestquarter=Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
						dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
						double dbcreditdestquarter=Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
						double dbdebitdestyear=Double.parseDouble(dbAccArticleBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
						dbAccArticleBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
						double dbcreditdestyear=Double.parseDouble(dbAccArticleBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
						double dbbalancesource=Double.parseDouble(dbAccArticleBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setBalanceSource(String.valueOf(dbbalancesource));
						double dbbalancedest=Double.parseDouble(dbAccArticleBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setBalanceDest(String.valueOf(dbbalancedest));
						dbAccArticleBalance.update(dbpool);
					}
					else{
						throw new UserException(-98,-1167,"单一专项","获取专项明细帐数据失败！");
					}
					}
				}//if (!strDirectionOther.equals("")) {
				//先查询该凭证当月是否始初化了明细余额表。
				DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
				int intreturn;
				// The detail balance is keyed by the raw DirectionIdx, so "00" is passed here
				// unchanged, unlike the article key built above.
				intreturn=dbAccDetailBalance.getInfo(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,blAccSubVoucher.getArr(i).getItemCode(),blAccSubVoucher.getArr(i).getDirectionIdx(),strCurrency,blAccSubVoucher.getArr(i).getF26());
				// Every sub-voucher line must already have a detail balance row for this month. A
				// missing row aborts the reversal, and updates already issued for earlier lines
				// are not undone in this method.
				if (intreturn!=100){
				double dbdebitsource=Double.parseDouble(dbAccDetailBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				dbAccDetailBalance.setDebitSource(String.valueOf(dbdebitsource));
				double dbcreditsource=Double.parseDouble(dbAccDetailBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setCreditSource(String.valueOf(dbcreditsource));
				double dbdebitsourcequarter=Double.parseDouble(dbAccDetailBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				dbAccDetailBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
				double dbcreditsourcequarter=Double.parseDouble(dbAccDetailBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
				double dbdebitsourceyear=Double.parseDouble(dbAccDetailBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				dbAccDetailBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
				double dbcreditsourceyear=Double.parseDouble(dbAccDetailBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
				double dbdebitdest=Double.parseDouble(dbAccDetailBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				dbAccDetailBalance.setDebitDest(String.valueOf(dbdebitdest));
				double dbcreditdest=Double.parseDouble(dbAccDetailBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setCreditDest(String.valueOf(dbcreditdest));
				double dbdebitdestquarter=Double.parseDouble(dbAccDetailBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				dbAccDetailBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
				double dbcreditdestquarter=Double.parseDouble(dbAccDetailBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
				double dbdebitdestyear=Double.parseDouble(dbAccDetailBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				dbAccDetailBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
				double dbcreditdestyear=Double.parseDouble(dbAccDetailBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
				double dbbalancesource=Double.parseDouble(dbAccDetailBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setBalanceSource(String.valueOf(dbbalancesource));
				double dbbalancedest=Double.parseDouble(dbAccDetailBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setBalanceDest(String.valueOf(dbbalancedest));
				dbAccDetailBalance.update(dbpool);
			} 
			else{
				throw new UserException(-98,-1167,"","从当月明细余额表中获取数据失败！");
			}
		}//for (int i=0;i<count1; i++){
	//删除对应的历史表		
			//Delete the subvoucher history
			sSql="Delete From AccSubVoucherHis Where " + strWhere;
			dbpool.delete(sSql);
			//Delete the mainvoucher history
			sSql="Delete From AccMainVoucherHis Where " + strWhere;
			dbpool.delete(sSql);
			
			//Update the mainvoucher in the business table		
			sSql="Update AccMainVoucher Set VoucherFlag='3',GeneBranch='',GeneCode='',GeneDate=''"
				+" Where " + strWhere;
			dbpool.update(sSql);
			for (int i=0; i < count; i++) {
				// Only vouchers generated by way "1" have raw source rows. Those rows are reset to
				// status 3 with reviewer fields cleared, and they are matched on VoucherYearMonth
				// rather than YearMonth.
				if (blAccMainVoucher.getArr(i).getGenerateWay().equals("1")){
					BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
		    	    String strWherePartTmp = "VoucherNo='"+escapeQuote(blAccMainVoucher.getArr(i).getVoucherNo())
		    	    	+"' AND VoucherYearMonth='"+ escapeQuote(blAccMainVoucher.getArr(i).getYearMonth()) +"' AND CenterCode='"
						   + escapeQuote(blAccMainVoucher.getArr(i).getCenterCode()) + "' AND AccBookCode='"+escapeQuote(blAccMainVoucher.getArr(i).getAccBookCode())+"'";	
			    	    sSql="UPDATE AccRawVoucher Set VoucherFlag='3',GeneOper='',GeneUnit='' Where " + strWherePartTmp ;
			    		dbpool.update(sSql);
		    	    
				}	//if (blAccMainVoucher.getArr(i).getGenerateWay().equals("1")){
			}//	for (int i=0; i < count; i++) {
		// The summary balances are rebuilt only after every detail and article row has been
		// adjusted, so they reflect the reversed figures.
		genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);
		}
		catch (UserException ue) {
			throw ue;
		} 
		catch (Exception e) {
			throw e;
		}

		return ;
	}//Function DeCount

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal, for example O'Neil
	 * becomes O''Neil. Null is returned as null, and the callers then concatenate it as the text
	 * "null".
	 */
	private static String escapeQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

    /*
     * 判断凭证分录中是否存在F05为YAB的记录
     * 返回 true 是  false 否
     */
    public boolean checkYAB(String strAccBookType, String strAccBookCode,String strCenterCode,
                              String strYearMonth, String strVoucherNo, String strHisFlag) throws
        UserException, SQLException, Exception
    {
        boolean blFlag = false;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            blFlag = checkYAB(dbpool, strAccBookType, strAccBookCode,
                              strCenterCode, strYearMonth, strVoucherNo,
                              strHisFlag);

        }
        catch (SQLException se)
        {
            se.printStackTrace();
            throw se;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally{
            dbpool.close();
        }
        return blFlag;
    }

    public boolean checkYAB(DbPool dbpool, String strAccBookType,
                               String strAccBookCode,String strCenterCode,
                               String strYearMonth, String strVoucherNo,
                               String strHisFlag) throws UserException,
        SQLException, Exception
    {
        boolean blFlag = false;
        ResultSet rs = null;
        String strSQL = "";

        try
        {
            strSQL = "Select * From AccSubVoucher Where F05='YAB' ";
            strSQL += " And AccBookType='" + strAccBookType + "'" +
                     " And AccBookCode='" + strAccBookCode + "'" +
                     " And CenterCode='" + strCenterCode + "'" +
                     " And YearMonth='" + strYearMonth + "'" +
                     " And VoucherNo='" + strVoucherNo + "'";

            rs = dbpool.query(strSQL);
            if (rs.next())
                blFlag = true;

        }
        catch (SQLException se)
        {
            se.printStackTrace();
            throw se;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally {
            rs.close();
        }
        return blFlag;
    }

    /**
     * 格式化凭证号码
     */

    public String formatVoucherNo(String iYearMonth, int iVoucherNo) throws
            UserException, SQLException, Exception
    {
        String strVoucherNo = "";
        if (iYearMonth == null || iYearMonth.length() < 6)
        {
            throw (new UserException(-98, -1167,
                                     "BLAccVoucher.formatVoucherNo", "会计期间有误："
                                     + iYearMonth));
        }
        else
        {
            strVoucherNo = "" + iVoucherNo;
        }
        return strVoucherNo;
    }

    /**
     * 取凭证号码的序号
     */

    public int getFormatedVoucherNo(String iVoucherNo)
            throws UserException, SQLException, Exception
    {
        if (iVoucherNo.length() > 5)
        {
            iVoucherNo = iVoucherNo.substring(4);
        }
        return Integer.parseInt(iVoucherNo);
    }

    /*
     * 查询序时帐数据
     */
    public void queryTimeOrder(String strWherePart) throws UserException,
            Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryTimeOrder(dbpool,strWherePart);
        }
        catch (UserException ue)
        {
            ue.printStackTrace();
            throw ue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally{
            dbpool.close();
        }

    }
    /*
     * 查询序时帐数据，出错时不抛出异常
     */
    public void queryTimeOrder(DbPool dbpool,String strWherePart) throws UserException,
            Exception
    {
            try
            {
                String strSQL = "";
                AccSubVoucherHisSchema accSubVoucherHisSchema = null;
                strSQL =
                        "(SELECT A.CenterCode AS CenterCode,A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode, "
                        +"A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx,A.Currency AS Currency,A.Remark AS Remark,"
                        + "A.DebitDest AS DebitDest,A.CreditDest AS CreditDest,A.DebitSource AS DebitSource,A.CreditSource AS CreditSource,"
                        + "A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate, A.YearMonth AS YearMonth FROM AccSubVoucherHis A WHERE " + strWherePart + ") UNION ("
                        +"SELECT A.CenterCode AS CenterCode,A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode, "
                        +"A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx, "
                        +"A.Currency AS Currency,A.Remark AS Remark, "
                        +"A.DebitDest AS DebitDest,A.CreditDest AS CreditDest, "
                        +"A.DebitSource AS DebitSource,A.CreditSource AS CreditSource, "
                        +"A.VoucherNo AS VoucherNo ,B.VoucherDate AS VoucherDate, "
                        +"A.YearMonth AS YearMonth "
                        +"FROM AccSubVoucher A ,AccMainVoucher B WHERE "
                        +strWherePart
                        +" AND A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo"
                        +" AND B.VoucherFlag !='4' "
                        + ") ORDER BY VoucherNo,ItemCode,DirectionIdx,Currency ";

                ResultSet resultSet = dbpool.query(strSQL);
                int i = 0;

                while (resultSet.next())
                {
                    i++;
                    accSubVoucherHisSchema = new AccSubVoucherHisSchema();
                    accSubVoucherHisSchema.setCenterCode(resultSet.getString(
                            "CenterCode"));
                    accSubVoucherHisSchema.setAccBookType(resultSet.getString(
                            "AccBookType"));
                    accSubVoucherHisSchema.setAccBookCode(resultSet.getString(
                            "AccBookCode"));
                    accSubVoucherHisSchema.setItemCode(resultSet.getString(
                            "ItemCode"));
                    accSubVoucherHisSchema.setDirectionIdx(resultSet.getString(
                            "DirectionIdx"));
                    accSubVoucherHisSchema.setCurrency(resultSet.getString(
                            "Currency"));
                    accSubVoucherHisSchema.setRemark(resultSet.getString(
                            "Remark"));
                    accSubVoucherHisSchema.setDebitDest("" + resultSet.
                            getDouble("DebitDest"));
                    accSubVoucherHisSchema.setCreditDest("" + resultSet.
                            getDouble("CreditDest"));
                    accSubVoucherHisSchema.setDebitSource("" + resultSet.
                            getDouble("DebitSource"));
                    accSubVoucherHisSchema.setCreditSource("" + resultSet.
                            getDouble("CreditSource"));
                    accSubVoucherHisSchema.setVoucherNo(resultSet.getString(
                            "VoucherNo"));
                    accSubVoucherHisSchema.setVoucherDate("" + resultSet.getDate(
                            "VoucherDate"));
                    accSubVoucherHisSchema.setYearMonth(resultSet.getString(
                            "YearMonth"));
                    blAccSubVoucherHis.setArr(accSubVoucherHisSchema);
                }
                if (i == 0)
                    throw (new UserException(-96, -1167,
                            "BLAccVoucher.queryTimeOrder()", "目前还没有生成序时帐的数据！"));
            }

            catch (UserException e)
            {
            }
            catch (Exception e)
            {
            }
    }
    /*
     * 批量记账
     * @param iYearMonth 期间
     */
    public void AutoCheckCount(String iAccBookType, String iAccBookCode,
                             String iYearMonth, String iOperatorCode,
                             String iOperatorBranch,
                             String iOperateDate) throws UserException,
            Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            //核算单位
            String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
            String strCenterCode = "";

            blPrpDcompany.query(strWhereCenter,0);
            for (int i = 0; i < blPrpDcompany.getSize(); i++)
            {
                strCenterCode = blPrpDcompany.getArr(i).getComCode();
                //凭证查询条件
                String strWhereVoucher = "";
                strWhereVoucher = " AccBookType='" + iAccBookType +
                                      "' AND AccBookCode='" + iAccBookCode +
                                      "' AND YearMonth='" + iYearMonth +
                                      "' AND CenterCode='" + strCenterCode +
                                      "' AND GenerateWay='6' ";
                //审核计数条件
                String strWhereCheck = "";
                strWhereCheck = strWhereVoucher +
                                " AND VoucherFlag IN ('1','2') ";
                getBLAccMainVoucher().query(strWhereCheck +
                                            " ORDER BY VoucherNo ",0);
                String strVoucherNo = "";

                for (int j = 0; j < getBLAccMainVoucher().getSize(); j++)
                {
                    if (j == 0)
                    {
                        strVoucherNo = "'" +
                                       getBLAccMainVoucher().getArr(j).
                                       getVoucherNo() + "'";
                    }
                    else
                    {
                        strVoucherNo = strVoucherNo + ",'" +
                                       getBLAccMainVoucher().getArr(j).
                                       getVoucherNo() +"'";
                    }
                }

                //组装审核，计数sql
                if (!strVoucherNo.equals(""))
                {
                    strWhereCheck = strWhereCheck + " AND VoucherNo IN (" +
                                    strVoucherNo +") ";
                    checkAll(dbpool,strWhereCheck, iOperatorCode,iOperatorBranch,iOperateDate);
                }

                //判断没有结转月份的数据存在
                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                String strPreYearMonth = blAccMonthTrace.getPreYearMonth(
                        iYearMonth);
                String strWherePart = "";
                strWherePart = " AccBookType='" + iAccBookType +
                               "' AND AccBookCode='" +
                               iAccBookCode + "' AND CenterCode='" +
                               strCenterCode + "' AND (AccMonthStat='4' OR AccMonthStat='3') " +
                               " AND YearMonth<='" +
                               strPreYearMonth + "'";
                blAccMonthTrace.query(strWherePart,0);
                if (blAccMonthTrace.getSize() > 0)
                    throw (new UserException(-98, -1167,
                            "BLAccVoucher.AutoCheckCount()",
                            strCenterCode + "的" + iYearMonth + "月以前的月度还没有结转，" +
                            iYearMonth + "月的凭证不能记账!"));
                String strBeginCode = "";
                String strEndCode = "";
                getBLAccMainVoucher().query(dbpool,strWhereVoucher +
                                            " AND VoucherFlag='3' ORDER BY VoucherNo ",0);
                if (getBLAccMainVoucher().getSize() > 0)
                {
                    strBeginCode = getBLAccMainVoucher().getArr(0).
                                   getVoucherNo();
                    strEndCode = getBLAccMainVoucher().getArr(
                            getBLAccMainVoucher().getSize() - 1).getVoucherNo();
                    countVoucherPayRef(dbpool,iAccBookType, iAccBookCode, iYearMonth,
                                       strCenterCode,
                                       strBeginCode, strEndCode,iOperatorCode, iOperatorBranch,
                                       iOperateDate);
                }

            }

            //成功提交事务
            dbpool.commitTransaction();
        }
        catch (UserException ue)
        {
            //出错回滚
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        }
        catch (Exception e)
        {
            //出错回滚
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        }
        finally{
            dbpool.close();
        }
    }



    /*
     * 冲销处理
     * @param iUserCode 操作员
     * @param iComCode 机构
     * @param iCenterCode 核算单位
     * @param iAccBookType 账簿类型
     * @param iAccBookCode 账簿
     * @param iYearMonth 期间
     * @param iVoucherNoOld 原凭证号
     */
    public void VoucherCancel(String iUserCode, String iComCode,String iCenterCode,
                              String iAccBookType, String iAccBookCode,
                              String iYearMonth,
                              String iVoucherNoOld
                              ) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            VoucherCancel(dbpool, iUserCode, iComCode, iCenterCode, iAccBookType, iAccBookCode, iYearMonth,
                          iVoucherNoOld);
            dbpool.commitTransaction();
        }
        catch (UserException ue)
        {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }
        finally{
            dbpool.close();
        }

    }



    public void VoucherCancel(DbPool dbpool, String iUserCode, String iComCode, String iCenterCode,
                              String iAccBookType, String iAccBookCode,
                              String iYearMonth,
                              String iVoucherNoOld
                              ) throws
        Exception
    {
        String strWherePart = " CenterCode='" + iCenterCode +
                              "' AND AccBookType='" + iAccBookType +
                              "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" +
                              iYearMonth + "' AND VoucherNo='" + iVoucherNoOld + "' ";

        ChgDate ichgdate = new ChgDate();
        String strVoucherDate = ichgdate.getCurrentTime("yyyy-MM-dd");
        try
        {
            queryAll(dbpool,strWherePart); //从数据库中把整个凭证对象读出来
            //取会计期间
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            String strWherePartMonth = "";
            String strYearMonth = "";
            strWherePartMonth = " CenterCode='" + iCenterCode +
                                "' AND AccBookType='" + iAccBookType +
                                "' AND AccBookCode='" + iAccBookCode +
                                "' AND AccMonthStat='3'";
            blAccMonthTrace.query(strWherePartMonth);
            if (blAccMonthTrace.getSize() == 0)
            {
                throw (new UserException(-98, -1167,
                                         "BLAccVoucher.VoucherCancel()", "核算单位" +
                                         iCenterCode + "还没有初始化"));
            }
            strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();;
            //改凭证标志
            getBLAccMainVoucher().getArr(0).setCenterCode(iCenterCode);
            getBLAccMainVoucher().getArr(0).setBranchCode(iCenterCode);
            getBLAccMainVoucher().getArr(0).setAccBookType(iAccBookType);
            getBLAccMainVoucher().getArr(0).setAccBookCode(iAccBookCode);
            getBLAccMainVoucher().getArr(0).setYearMonth(strYearMonth);
            getBLAccMainVoucher().getArr(0).setVoucherNo("");
            getBLAccMainVoucher().getArr(0).setVoucherDate(strVoucherDate);
            getBLAccMainVoucher().getArr(0).setOperatorCode(iUserCode);
            getBLAccMainVoucher().getArr(0).setOperatorBranch(iComCode);
            getBLAccMainVoucher().getArr(0).setApproverCode("");
            getBLAccMainVoucher().getArr(0).setApproverBranch("");
            getBLAccMainVoucher().getArr(0).setApproveDate("");
            getBLAccMainVoucher().getArr(0).setGeneCode("");
            getBLAccMainVoucher().getArr(0).setGeneDate("");
            getBLAccMainVoucher().getArr(0).setVoucherFlag("1");

            AccSubVoucherSchema accSubVoucherSchema = null;
            double dbDebitSource = 0;
            double dbCreditSource = 0;
            double dbDebitDest = 0;
            double dbCreditDest = 0;
            for (int i = 0; i < getBLAccSubVoucher().getSize(); i++)
            {
                accSubVoucherSchema = getBLAccSubVoucher().getArr(i);
                dbDebitSource = Double.parseDouble(accSubVoucherSchema.
                                                   getDebitSource());
                dbCreditSource = Double.parseDouble(accSubVoucherSchema.
                        getCreditSource());
                dbDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
                dbCreditDest = Double.parseDouble(accSubVoucherSchema.
                                                  getCreditDest());
                getBLAccSubVoucher().getArr(i).setCenterCode(iCenterCode);
                getBLAccSubVoucher().getArr(i).setAccBookType(iAccBookType);
                getBLAccSubVoucher().getArr(i).setAccBookCode(iAccBookCode);
                getBLAccSubVoucher().getArr(i).setYearMonth(strYearMonth);
                getBLAccSubVoucher().getArr(i).setVoucherNo("");
                getBLAccSubVoucher().getArr(i).setRemark("对冲" + iVoucherNoOld + "号凭证");
                getBLAccSubVoucher().getArr(i).setDebitSource("" +
                        (-1 * dbDebitSource));
                getBLAccSubVoucher().getArr(i).setCreditSource("" +
                        (-1 * dbCreditSource));
                getBLAccSubVoucher().getArr(i).setDebitDest("" +
                        (-1 * dbDebitDest));
                getBLAccSubVoucher().getArr(i).setCreditDest("" +
                        (-1 * dbCreditDest));
            }

            //文字凭证
            for (int i = 0; i < getBLAccVoucherArticle().getSize(); i++)
            {
                getBLAccVoucherArticle().getArr(i).setCenterCode(iCenterCode);
                getBLAccVoucherArticle().getArr(i).setAccBookType(iAccBookType);
                getBLAccVoucherArticle().getArr(i).setAccBookCode(iAccBookCode);
                getBLAccVoucherArticle().getArr(i).setYearMonth(strYearMonth);
                getBLAccVoucherArticle().getArr(i).setVoucherNo("");
            }
            save(dbpool); //保存到数据库中
        }
        catch (Exception e)
        {
            throw e;
        }

    }
}
