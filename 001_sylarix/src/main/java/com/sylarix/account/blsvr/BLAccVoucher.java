package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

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
}
