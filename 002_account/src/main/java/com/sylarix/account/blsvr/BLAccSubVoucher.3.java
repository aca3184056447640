package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

public class BLAccSubVoucher {
	private Vector schemas					= new Vector();

	private Vector itemArticleVector          = new Vector();


  //根据科目信息和原始凭证信息生成凭证子表对应的专项信息
  public void createRawArticle(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode)
                               throws UserException,Exception
  {
    BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
    // 业务员信息表
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDcustomer    dbPrpDcustomer    = new DBPrpDcustomer();
    //定义时间(格式yyyy-MM-dd)
    Date today = new Date();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    String time = f.format(today);


    //item_article[i]
    //item_article[0]->科目代码
    //item_article[1]->关联表1
    //item_article[2]->关联表2
    //item_article[3]->关联表3
    //item_article[4]->关联表4
    String         arrItemArticle[]      = null;
    String         strWherePart      = "";
    String         articleCode1       = "";
    String         articleCode2       = "";

    String         strCenterCode      =  iAccSubVoucherSchema.getCenterCode();

    arrItemArticle = new String[5];
    arrItemArticle[0] = iAccSubVoucherSchema.getItemCode();

		if(iAccSubVoucherSchema.getDirectionIdx()!=null&&!iAccSubVoucherSchema.getDirectionIdx().equals("")&&!iAccSubVoucherSchema.getDirectionIdx().equals("00")){
	    	arrItemArticle[0]+="/"+iAccSubVoucherSchema.getDirectionIdx();
	    }

    strWherePart=" AccBookType='"+iAccSubVoucherSchema.getAccBookType()
    				+"'"
					+" AND AccBookCode='"+iAccSubVoucherSchema.getAccBookCode()+"'"
					+" AND CenterCode='"+iAccSubVoucherSchema.getCenterCode()+"' "
					+" AND DirectionIdx='"+arrItemArticle[0]+"'"
					+" AND ValidStatus='1'";

    blAccItemArticle.query(dbpool,strWherePart);

    AccountLogger.printData(" 根据科目信息和原始凭证信息生成凭证子表对应的专项信息 ==SELECT * FROM AccItemArticle WHERE "+strWherePart);

    for(int i=0;i<blAccItemArticle.getSize();i++)
    {
      articleCode2 = "";

      articleCode1 = blAccItemArticle.getArr(i).getArticleCode();

      if(articleCode1.substring(0,2).equals("XJ"))          //现金流量 XJ
      {
        articleCode2 = dbAccItemDesc.getArticleCode(dbpool,iAccSubVoucherSchema.getAccBookType(),
                                               iAccSubVoucherSchema.getAccBookCode(),
                      					               "99999999",iItemCode,"CashArticle");
        if(("XJ0202".equals(articleCode2))
                &&(Double.parseDouble(Str.chgStrZero(iAccSubVoucherSchema.getCreditDest())) < 0.00) )
        {
            articleCode2 = "XJ0102";
        }
        if(articleCode2.equals("XJ0702") && !iAccSubVoucherSchema.getDebitDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0701";
         }
         if(articleCode2.equals("XJ0701") && !iAccSubVoucherSchema.getCreditDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0702";
         }
         if(articleCode2.equals("XJ0802") && !iAccSubVoucherSchema.getDebitDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0801";
         }
         if(articleCode2.equals("XJ0801") && !iAccSubVoucherSchema.getCreditDest().equals("0.00"))
         {
        	 articleCode2 = "XJ0802";
         }   
      }
      else if(articleCode1.substring(0,2).equals("CC"))     //成本中心 CC
      {
        articleCode2 = "CC"+iAccSubVoucherSchema.getF09();
      }
      else if(articleCode1.substring(0,2).equals("JG"))     //机构 JG
      {
        articleCode2 = "JG"+iAccSubVoucherSchema.getF30();
      }
      else if(articleCode1.substring(0,2).equals("BM"))     //部门 BM per F28
      {
    	String    strComCode = iAccSubVoucherSchema.getF28();
    	if(strComCode != null && strComCode.length()>7){//机构代码长度大于7时按机构生成部门专项
    		articleCode2 = "BM"+strComCode;
    		if(dbAccCenterArticle.getInfo(dbpool,strCenterCode,articleCode2) == 100)
            {
                dbPrpDcompany.getInfo(dbpool,strComCode);
                dbAccCenterArticle.setCenterCode(strCenterCode);
                dbAccCenterArticle.setArticleCode(articleCode2);
                dbAccCenterArticle.setArticleName(dbPrpDcompany.getComCName());
                dbAccCenterArticle.setFlowDirection("0");
                dbAccCenterArticle.setEndFlag("2");
                dbAccCenterArticle.setValidStatus("1");
                dbAccCenterArticle.setAdjustFlag("1");
                dbAccCenterArticle.setStartDate(time);

    			dbAccCenterArticle.insert(dbpool);
            }
    	}else
    		articleCode2 = "BM";
      }else if(articleCode1.substring(0,2).equals("YW")) //业务员
       {
    	  String strUserCode = iAccSubVoucherSchema.getF27();
    	// 查询用户信息表
		  dbPrpDuser.getInfo(dbpool, strUserCode);
		  articleCode2 = dbPrpDuser.getArticleCode();

		  if (articleCode2 == null || articleCode2.equals("")) {
            String strArticleCode = "YW" + strUserCode;
            dbPrpDuser.setArticleCode(strArticleCode);
		    dbPrpDuser.update(dbpool);

		    articleCode2 = dbPrpDuser.getArticleCode();

            if( dbAccCenterArticle.getInfo(dbpool,
                                           strCenterCode,
                                           strArticleCode) == 100 ) {

                dbAccCenterArticle.setCenterCode(strCenterCode);
                dbAccCenterArticle.setArticleCode(strArticleCode);
                dbAccCenterArticle.setArticleName(dbPrpDuser.getUserName());
                dbAccCenterArticle.setFlowDirection("0");
                dbAccCenterArticle.setEndFlag("2");
                dbAccCenterArticle.setValidStatus("1");
                dbAccCenterArticle.setAdjustFlag("1");
                dbAccCenterArticle.setStartDate(time);

                dbAccCenterArticle.insert(dbpool);
            }
          }
        }else if(articleCode1.substring(0,2).equals("BH")) //客户
        {
        	//查询客户信息表
        	dbPrpDcustomer.getInfo(dbpool,iAccSubVoucherSchema.getF11());
        	articleCode2 = dbPrpDcustomer.getArticleCode();
        }
      else if(articleCode1.substring(0,2).equals("XZ"))     //险种 XZ
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF05();
      }
      else if(articleCode1.substring(0,2).equals("WL"))     //物流 wl per f22
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF22();
      }
      else if(articleCode1.substring(0,2).equals("FB"))     //名称 FB per F22
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF22();
      }
      else if(articleCode1.substring(0,2).equals("FR"))     //名称 FR per F21
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF21();
      }      
      else if(articleCode1.substring(0,2).equals("ZC"))     //名称 ZC per F12
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF12();
      }
      else if(articleCode1.substring(0,2).equals("LY"))     //名称 LY per F16
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF16();
      }
      else if(articleCode1.substring(0,2).equals("FY"))     //名称 FY per F18
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF18();
      }
      else if(articleCode1.substring(0,2).equals("XT"))     //名称 XT per F23
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF23();
      }
      else if(articleCode1.substring(0,2).equals("GT"))     //名称 GT per F24
      {
        articleCode2 = articleCode1+iAccSubVoucherSchema.getF24();
      } 

      if(articleCode2!=null && !articleCode2.trim().equals(""))
      {
        arrItemArticle[i+1] = articleCode2;
      }
      else
      {
        arrItemArticle[i+1] = articleCode1;
      }
    }
    setItemArticle(arrItemArticle);
  }
  
  //根据科目信息和原始凭证信息生成凭证子表对应的专项信息
  //现金流量取F15，成本中心取F09
  public void createRawArticleByAutoTaxBank(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode)
                               throws UserException,Exception
  {
    BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
    // 业务员信息表
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDcustomer    dbPrpDcustomer    = new DBPrpDcustomer();
    //定义时间(格式yyyy-MM-dd)
    Date today = new Date();
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    String time = f.format(today);


    //item_article[i]
    //item_article[0]->科目代码
    //item_article[1]->关联表1
    //item_article[2]->关联表2
    //item_article[3]->关联表3
    //item_article[4]->关联表4
    String         arrItemArticle[]      = null;
    String         strWherePart      = "";
    String         articleCode1       = "";
    String         articleCode2       = "";

    String         strCenterCode      =  iAccSubVoucherSchema.getCenterCode();

    arrItemArticle = new String[5];
    arrItemArticle[0] = iAccSubVoucherSchema.getItemCode();

		if(iAccSubVoucherSchema.getDirectionIdx()!=null&&!iAccSubVoucherSchema.getDirectionIdx().equals("")&&!iAccSubVoucherSchema.getDirectionIdx().equals("00")){
	    	arrItemArticle[0]+="/"+iAccSubVoucherSchema.getDirectionIdx();
	    }

    strWherePart=" AccBookType='"+iAccSubVoucherSchema.getAccBookType()
    				+"'"
					+" AND AccBookCode='"+iAccSubVoucherSchema.getAccBookCode()+"'"
					+" AND CenterCode='"+iAccSubVoucherSchema.getCenterCode()+"' "
					+" AND DirectionIdx='"+arrItemArticle[0]+"'"
					+" AND ValidStatus='1'";

    blAccItemArticle.query(dbpool,strWherePart);

    AccountLogger.printData(" 根据科目信息和原始凭证信息生成凭证子表对应的专项信息 ==SELECT * FROM AccItemArticle WHERE "+strWherePart);

    for(int i=0;i<blAccItemArticle.getSize();i++)
    {
      articleCode2 = "";

      articleCode1 = blAccItemArticle.getArr(i).getArticleCode();

      if(articleCode1.substring(0,2).equals("XJ"))          //现金流量 XJ
      {
    	  articleCode2 = "XJ"+iAccSubVoucherSchema.getF15();
      }
      else if(articleCode1.substring(0,2).equals("CC"))     //成本中心 CC
      {
        articleCode2 = "CC"+iAccSubVoucherSchema.getF09();
      }

      if(articleCode2!=null && !articleCode2.trim().equals(""))
      {
        arrItemArticle[i+1] = articleCode2;
      }
      else
      {
        arrItemArticle[i+1] = articleCode1;
      }
    }
    setItemArticle(arrItemArticle);
  }

  public String[] getItemArticle(int index) throws Exception{
    String   arrItemArticle[]     = new String[5];

    try {
      arrItemArticle = (String[])(String[])itemArticleVector.get(index);
    }catch (Exception e) {
      throw e;
    }

    return arrItemArticle;
  }

  public void setItemArticle(String []iArrItemArticle) throws Exception{
    try {
      itemArticleVector.add(iArrItemArticle);
    } catch (Exception e) {
      throw e;
    }
  }

  public void setItemArticle(String iArrItemArticle[],int index) throws Exception{
    try {
      itemArticleVector.setElementAt(iArrItemArticle,index);
    } catch (Exception e) {
      throw e;
    }
  }

  public void removeItemArticle(int index) throws Exception{
    try {
      itemArticleVector.remove(index);
    } catch (Exception e) {
      throw e;
    }
  }

  //比较两条专项信息
  //返回值  true->一致   false->不一致
  private boolean diffItemArticle(int index1, int index2) throws Exception{
    String   arrItemArticle1[]     = new String[5];
    String   arrItemArticle2[]     = new String[5];
    boolean  blnReturn = true;

    try {
      arrItemArticle1 = getItemArticle(index1);
      arrItemArticle2 = getItemArticle(index2);

      for(int i=1;i < arrItemArticle1.length && arrItemArticle1[i] != null && arrItemArticle2[i] != null;i++){
        if(!arrItemArticle1[i].equals(arrItemArticle2[i])){
          blnReturn = false;
          break;
        }
      }
    }catch (Exception e) {
      throw e;
    }

    return blnReturn;
  }


  //专项总描述(所有的Item与Acticle)
  public BLAccVoucherArticle genVoucherArticle() throws Exception{
    String strDirectionOther = "";
    String setF="";
    BLAccArticleBalanceAll blAccArticleBalanceAll=new BLAccArticleBalanceAll();
    BLAccVoucherArticle    blAccVoucherArticle = new BLAccVoucherArticle();
    AccVoucherArticleSchema articleSchema=null;

    //先对科目和关联表部分进行整理
    //strDirectionOther操作
    for(int i=0;i<getSize();i++)
    {
      strDirectionOther = "";
      for(int j=1;j < getItemArticle(i).length && getItemArticle(i)[j]!=null && !getItemArticle(i)[j].equals("");j++)
      {
        strDirectionOther += getItemArticle(i)[j]+"/";
      }
      StringTokenizer strArticleCodeBuf = new StringTokenizer(strDirectionOther,"/");
      while(strArticleCodeBuf.hasMoreTokens())
      {
        setF="";
        String iArticleCode=strArticleCodeBuf.nextToken();
        //根据中心关联表，ToIndex找到对应中心关联表代码
        setF=blAccArticleBalanceAll.getFByArticle(iArticleCode.substring(0,2));
        if(setF.equals("f01")||setF.equals("F01")){

          getArr(i).setF01(iArticleCode);
        }else if(setF.equals("f02")||setF.equals("F02")){

          getArr(i).setF02(iArticleCode);
        }else if(setF.equals("f03")||setF.equals("F03")){

          getArr(i).setF03(iArticleCode);
        }else if(setF.equals("f04")||setF.equals("F04")){

          getArr(i).setF04(iArticleCode);
        }else if(setF.equals("f05")||setF.equals("F05")){

          getArr(i).setF05(iArticleCode);
        }else if(setF.equals("f06")||setF.equals("F06")){

          getArr(i).setF06(iArticleCode);
        }else if(setF.equals("f07")||setF.equals("F07")){

          getArr(i).setF07(iArticleCode);
        }else if(setF.equals("f08")||setF.equals("F08")){

          getArr(i).setF08(iArticleCode);
        }else if(setF.equals("f09")||setF.equals("F09")){

          getArr(i).setF09(iArticleCode);
        }else if(setF.equals("f10")||setF.equals("F10")){

          getArr(i).setF10(iArticleCode);
        }else if(setF.equals("f11")||setF.equals("F11")){

          getArr(i).setF11(iArticleCode);
        }else if(setF.equals("f12")||setF.equals("F12")){

         getArr(i).setF12(iArticleCode);
        }else if(setF.equals("f13")||setF.equals("F13")){

          getArr(i).setF13(iArticleCode);
        }else if(setF.equals("f14")||setF.equals("F14")){

         getArr(i).setF14(iArticleCode);
        }else if(setF.equals("f15")||setF.equals("F15")){

          getArr(i).setF15(iArticleCode);
        }else if(setF.equals("f16")||setF.equals("F16")){

          getArr(i).setF16(iArticleCode);
        }else if(setF.equals("f17")||setF.equals("F17")){

          getArr(i).setF17(iArticleCode);
        }else if(setF.equals("f18")||setF.equals("F18")){

          getArr(i).setF18(iArticleCode);
        }else if(setF.equals("f19")||setF.equals("F19")){

          getArr(i).setF19(iArticleCode);
        }else if(setF.equals("f20")||setF.equals("F20")){

          getArr(i).setF20(iArticleCode);
        }else if(setF.equals("f21")||setF.equals("F21")){

          getArr(i).setF21(iArticleCode);
        }if(setF.equals("f22")||setF.equals("F22")){

          getArr(i).setF22(iArticleCode);
        }if(setF.equals("f23")||setF.equals("F23")){

          getArr(i).setF23(iArticleCode);
        }if(setF.equals("f24")||setF.equals("F24")){

          getArr(i).setF24(iArticleCode);
        }if(setF.equals("f25")||setF.equals("F25")){

            getArr(i).setF25(iArticleCode);
          }if(setF.equals("f26")||setF.equals("F26")){

              getArr(i).setF26(iArticleCode);
            }if(setF.equals("f27")||setF.equals("F27")){

              getArr(i).setF27(iArticleCode);
            }if(setF.equals("f28")||setF.equals("F28")){

              getArr(i).setF28(iArticleCode);
            }if(setF.equals("f29")||setF.equals("F29")){

              getArr(i).setF29(iArticleCode);
            }if(setF.equals("f30")||setF.equals("F30")){

                getArr(i).setF30(iArticleCode);
            }
        
      }
      getArr(i).setDirectionOther(strDirectionOther);
    }

    return blAccVoucherArticle;
  }

  //根据比对标志判断科目是否参与比对
  //第1位对应1001，第2位对应1002，第3位对应其他科目
  private boolean isCompItem(String iCompFlag,String iItemCode) throws Exception{
    boolean blnReturn=false;

    try{
      if(iCompFlag.substring(0,1).equals("1") && iItemCode.equals("1001"))
      {
        blnReturn=true;
      }
      if(iCompFlag.substring(1,2).equals("1") && iItemCode.equals("1002"))
      {
        blnReturn=true;
      }
      if(iCompFlag.substring(2,3).equals("1")
         && !iItemCode.equals("1001") && !iItemCode.equals("1002"))
      {
        blnReturn=true;
      }
      return blnReturn;
    }catch(Exception e){
      throw e;
    }
  }


  public void queryWithMain(
                         String iWherePart
                         ) throws UserException,Exception{
    String strSQL = "";

    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

    try{
      initArr();

      strSQL = "SELECT A.* FROM AccSubVoucher A,AccMainVoucher B WHERE A.CenterCode=B.CenterCode AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND "+iWherePart;
      schemas = dbAccSubVoucher.findByConditions(strSQL);
    }catch(Exception e){
      throw e;
    }
  }

  public void querySumWithMain(
                         String iWherePart
                         ) throws UserException,Exception{
    String strSQL = "";
    AccSubVoucherSchema schema = null;
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

    try{
      querySumWithMain(dbpool,iWherePart);
    }catch(Exception e){
      throw e;
    }finally{
      dbpool.close();
    }
  }

}
