/*
 * Turns rows from caller-supplied SQL into PrpJdailyCloseDto lists for daily-close payment
 * reports. Payment-type codes are mapped to labels in code, and payment-way codes are looked up in
 * PRPDCODE over a separate "visaDataSource" connection. Amounts of types "3" and "4" are negated,
 * so positive amounts count as debit and negative ones as credit. The detail listing ends with one
 * grand-total row. The summary view inserts a subtotal row each time the payment way changes, then
 * merges adjacent rows with the same way, type and account. The query methods run on the dbManager
 * inherited from the base class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DBPrpJdailyClose extends DBPrpJdailyCloseBase {

  private static Logger logger = Logger
      .getLogger(DBPrpJdailyClose.class);

  public DBPrpJdailyClose(DBManager dbManager) {
    super(dbManager);
  }

  /**
   * Column 1 is a payment-type code, stored as its label, and column 2 is the amount. Any
   * exception is printed, and the rows collected up to that point are returned. The shared
   * dbManager is closed whatever the outcome.
   */
  public Collection queryCount(String sql) throws Exception {
    Collection PrpJdailyCloseDto = new ArrayList();
    try {
      dbManager.prepareStatement(sql);
      PrpJdailyCloseDto dto = null;

      ResultSet rs = dbManager.executePreparedQuery();
      while (rs.next()) {
        dto = new PrpJdailyCloseDto();

        dto.setCountName(TranslatPayrefnotype(dbManager.getString(rs, 1)));
        dto.setCountFee(dbManager.getDouble(rs, 2));

        PrpJdailyCloseDto.add(dto);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      dbManager.close();
    }
    return PrpJdailyCloseDto;
  }

  /**
   * 日结流水清单查询
   */
  public Collection queryDatilyClose(String sql) throws Exception {
    // Columns: 1 voucher, 2 type code, 3 cheque, 4 account number, 5 account name, 6 date, 7
    // amount, 8 payment-way code, 9 remark, 10 second voucher. Unlike queryCount, it does not
    // catch errors or close dbManager.
    Collection PrpJdailyCloseDto = new ArrayList();
    System.out.println(new StringBuffer("/*日结流水清单查询*/").append(sql).toString());
    dbManager.prepareStatement(sql);
    PrpJdailyCloseDto dto = null;
    PrpJdailyCloseDto tim = null;

    ResultSet rs = dbManager.executePreparedQuery();
    String sts = "";
    double debitFee = 0.0; // 借方合计
    double lenderFee = 0.0; // 贷方合计
    double countFee = 0.0; // 借方总计
    double countFee2 = 0.0; // 贷方总计
    String TemVoucherNo = "";

    while (rs.next()) {
      dto = new PrpJdailyCloseDto();
      dto.setVoucherNo(dbManager.getString(rs, 1));//凭证号码
      dto.setPayRefNoType(TranslatPayrefnotype(dbManager.getString(rs, 2)));//付款类别
      dto.setCheckNo(dbManager.getString(rs, 3));//支票号码
      dto.setAccountNo(dbManager.getString(rs, 4));//账号
      dto.setAccountName(dbManager.getString(rs, 5));//账户名称
      dto.setPayrefDate(new StringBuffer().append(
          dbManager.getDateTime(rs, 13, 6)).toString());//日期
      dto.setPayWay(TranslatPayWay(dbManager.getString(rs, 8)));
      dto.setRemark(dbManager.getString(rs, 9));
      dto.setDiffVoucherNo(dbManager.getString(rs, 10));

      // A non-empty second voucher number is joined to the first with a full-width comma. The
      // repeat check below then compares the combined text.
      if (!dto.getDiffVoucherNo().equals(""))
        dto.setVoucherNo(String.valueOf(dto.getVoucherNo()) + "，"
            + dto.getDiffVoucherNo());

      // 与上一行凭证号相同时不再重复显示
      if (dto.getVoucherNo().equals(TemVoucherNo))

        dto.setVoucherNo("  ");
      else
        TemVoucherNo = dto.getVoucherNo();

      // The raw code is re-read here, because the DTO now holds only the label. For example, type
      // "3" with 120.5 is stored as -120.5 and ends up as a credit of 120.5.
      if (dbManager.getString(rs, 2).equals("3")
          || dbManager.getString(rs, 2).equals("4"))
        dto.setPayrefFee(dbManager.getDouble(rs, 7) * -1);
      else
        dto.setPayrefFee(dbManager.getDouble(rs, 7));

      // An amount of exactly zero sets neither sum.
      if (dto.getPayrefFee() > 0) {
        dto.setDebitSum(dto.getPayrefFee());//借方合计
      } else if (dto.getPayrefFee() < 0) {
        dto.setCreditSum(dto.getPayrefFee() * -1); // 贷方
      }

      debitFee += dto.getDebitSum();
      lenderFee += dto.getCreditSum();//贷方
      PrpJdailyCloseDto.add(dto);

      // These grand totals cover every row and feed the final row.
      countFee += dto.getDebitSum();
      countFee2 += dto.getCreditSum();

    }

    // 最后一行总计
    tim = new PrpJdailyCloseDto();
    // The total row gets the same two-space voucher used for repeated vouchers and carries only
    // the CountFee fields.
    tim.setVoucherNo("  ");
    tim.setCountFee(countFee);
    tim.setCountFee2(countFee2);
    PrpJdailyCloseDto.add(tim);

    return PrpJdailyCloseDto;
  }

  /**
   * 日结单查询
   */
  public Collection confluence(String sql) throws Exception {
    // Columns: 1 way code, 2 type code, 3 account, 5 amount, 6 a count kept in the voucherNo
    // field, 7 date. The value from column 4 is replaced by the signed column 5 value below.
    Collection PrpJdailyCloseDto = new ArrayList();
    double debitFee = 0.0; // 借方合计
    double lenderFee = 0.0; // 贷方合计
    double countFee = 0.0; // 借方总计
    double countFee2 = 0.0; // 贷方总计
    double nextFee1 = 0.0; // 下一个金额
    double nextFee2 = 0.0;

    System.out.println(new StringBuffer("/*日结单查询*/").append(sql).toString());
    dbManager.prepareStatement(sql);
    String payMentStr = "";
    String sts = "";
    PrpJdailyCloseDto dto = null;
    PrpJdailyCloseDto tim = null;

    ResultSet rs = dbManager.executePreparedQuery();
    while (rs.next()) {
      dto = new PrpJdailyCloseDto();
      dto.setPayWay(TranslatPayWay(dbManager.getString(rs, 1)));
      dto.setPayRefNoType(TranslatPayrefnotype(dbManager.getString(rs, 2)));
      dto.setAccountNo(dbManager.getString(rs, 3));
      dto.setPayrefFee(dbManager.getDouble(rs, 4));
      // filtrateDailyCloseDto later parses this count as an integer and sums it when rows merge.
      dto.setVoucherNo(dbManager.getString(rs, 6)); //获得数量
      dto.setPayrefDate(new StringBuffer()
          .append(dbManager.getDateTime(rs, 7)).toString());

      if (dbManager.getString(rs, 2).equals("3")
          || dbManager.getString(rs, 2).equals("4"))
        dto.setPayrefFee(dbManager.getDouble(rs, 5) * -1);
      else
        dto.setPayrefFee(dbManager.getDouble(rs, 5));

      if (dto.getPayrefFee() > 0) {
        dto.setDebitSum(dto.getPayrefFee());//借方合计
      } else if (dto.getPayrefFee() < 0) {
        dto.setCreditSum(dto.getPayrefFee() * -1); // 贷方
      }

      // Seeding from the first row keeps a subtotal from being emitted before any data.
      if (payMentStr.equals("")) {
        payMentStr = dto.getPayWay();
      }

      if (sts.equals("")) {
        sts = dto.getPayRefNoType();
      }

      if (nextFee1 == 0.0) {
        nextFee1 = dto.getDebitSum();
      }

      if (nextFee2 == 0.0) {
        nextFee1 = dto.getCreditSum();
      }

      //  付款方式变化时插入小计行
      if (!dto.getPayWay().equals(payMentStr)) {
        // The subtotal row for the group that just ended goes in ahead of the current row, and the
        // current row then starts the new group. For example, ways A, A, B give A, A, "A小计：", B,
        // and the final block adds "B小计：".
        tim = new PrpJdailyCloseDto();
        tim.setPayWay(new StringBuffer(String.valueOf(payMentStr)).append(
            "小计：").toString());
        tim.setDebitSum(debitFee);
        tim.setCreditSum(lenderFee);
        PrpJdailyCloseDto.add(tim);
        payMentStr = dto.getPayWay();
        debitFee = 0.0;
        lenderFee = 0.0;
      }
      debitFee += dto.getDebitSum();
      lenderFee += dto.getCreditSum();
      PrpJdailyCloseDto.add(dto);

      countFee += dto.getDebitSum();
      countFee2 += dto.getCreditSum();
    }

    // The last group's subtotal also carries the grand totals. With no rows, the label is just
    // "小计：" and every sum is zero.
    tim = new PrpJdailyCloseDto();
    tim.setPayWay(new StringBuffer(String.valueOf(payMentStr)).append("小计：")
        .toString());
    tim.setDebitSum(debitFee);
    tim.setCreditSum(lenderFee);
    tim.setCountFee(countFee);
    tim.setCountFee2(countFee2);

    PrpJdailyCloseDto.add(tim);

    // 合并相邻的相同付款方式、付款类别、账号的记录
    Collection alt = filtrateDailyCloseDto(PrpJdailyCloseDto);

    return alt;
  }

  /**
   * The argument must be an ArrayList, and it is changed in place; the same list is returned. The
   * loop bound is read again on every pass, because removals shrink the list.
   */
  public Collection filtrateDailyCloseDto(Collection alt) {
    ArrayList altArray = (ArrayList) alt;
    Collection alts = new ArrayList();
    PrpJdailyCloseDto obj1 = null;
    PrpJdailyCloseDto obj2 = null;
    for (int i = 0; i < altArray.size() - 1; i++) {
      obj1 = (PrpJdailyCloseDto) altArray.get(i);
      obj2 = (PrpJdailyCloseDto) altArray.get(i + 1);
      // 除去相同的付款方式，相同的账号，相同的付款类别
      if (obj1.getPayWay().equals(obj2.getPayWay())
          && obj1.getPayRefNoType().equals(obj2.getPayRefNoType())
          && obj1.getAccountNo().equals(obj2.getAccountNo())) {
        // Both voucherNo values must parse as integers. For example, adjacent rows with counts 2
        // and 3 and debits 100 and 50 become one row with count 5 and debit 150.
        int sum = Integer.parseInt(obj1.getVoucherNo())
            + Integer.parseInt(obj2.getVoucherNo());
        obj2.setDebitSum(obj2.getDebitSum() + obj1.getDebitSum());
        obj2.setCreditSum(obj2.getCreditSum() + obj1.getCreditSum());
        obj2.setVoucherNo(String.valueOf(sum));
        altArray.remove(i); //并且剔除obj1
        i--; // 合并后的记录还要与下一条比较
      }
    }
    alts = altArray;
    return alts;
  }

  //  付款方式换名
  public String TranslatPayWay(String code) throws Exception {
    // Each call opens and closes its own connection, so the report makes one lookup per row. An
    // unknown code yields an empty string.
    String name = "";
    DBManager dbm = new DBManager();
    dbm.open("visaDataSource");
    try {
      StringBuffer strSQL = new StringBuffer(
          "SELECT CODECNAME FROM PRPDCODE WHERE CODETYPE='PayWay' AND CODECODE=?");
      dbm.prepareStatement(strSQL.toString());
      dbm.setString(1, code);
      ResultSet rs = dbm.executePreparedQuery();
      if (rs.next()) {
        name = dbm.getString(rs, 1);
      }
    } catch (SQLException sqlex) {
      throw sqlex;
    } catch (Exception ex) {
      throw ex;
    } finally {
      dbm.close();
    }
    return name;
  }

  //通过凭证号查询保单号
  public Collection queryDatilyCloseSetCertino(Collection collct)
      throws Exception {
    // Rows with an empty voucher number are left out of the result. The two-space markers from
    // queryDatilyClose are not empty, so those rows, including the total row, are kept and looked
    // up with that text.
    String certino = "";
    Iterator it = collct.iterator();
    Collection altAll = new ArrayList();
    PrpJdailyCloseDto obj = null;
    String PayRefNoType = "";
    while (it.hasNext()) {
      obj = (PrpJdailyCloseDto) it.next();
      if (!obj.getVoucherNo().equals("")) {//凭证号码不为空
        // Oracle's Rownum=1 limits the match to a single policy number per voucher.
        StringBuffer sb = new StringBuffer(
            "Select prpjpayrefrec.certino From prpjpayrefdetail,prpjpayrefrec ,prpjvoucherno Where prpjpayrefrec.payrefno=prpjvoucherno.payrefno And prpjvoucherno.voucherno=? And Rownum=1");
        dbManager.prepareStatement(sb.toString());
        dbManager.setString(1, obj.getVoucherNo());
        ResultSet rs = dbManager.executePreparedQuery();
        certino = "";
        if (rs.next()) {
          certino = dbManager.getString(rs, 1);
        }
        obj.setCertino(certino);//赋值保单号
        PayRefNoType = obj.getPayRefNoType();
        // Labels from TranslatPayrefnotype are two or three characters long. So with those labels,
        // only an unmapped type (an empty label) clears the policy number.
        if (PayRefNoType.length() > 4 || PayRefNoType.equals(""))
          obj.setCertino("");
        altAll.add(obj);
      }
    }
    return altAll;
  }

  /**
   * Runs the same scan and grouping as confluence but keeps no rows. It returns only a summary
   * DTO.
   */
  public PrpJdailyCloseDto getDebitAndCreditFee(String sql) throws Exception {
    double debitFee = 0.0; // 借方合计
    double lenderFee = 0.0; // 贷方合计
    double countFee = 0.0; // 借方总计
    double countFee2 = 0.0; // 贷方总计
    double nextFee1 = 0.0; // 下一个金额
    double nextFee2 = 0.0;

    System.out.println(new StringBuffer("/*日结单查询*/").append(sql).toString());
    dbManager.prepareStatement(sql);
    String payMentStr = "";
    String sts = "";
    PrpJdailyCloseDto dto = null;
    PrpJdailyCloseDto tim = null;

    ResultSet rs = dbManager.executePreparedQuery();
    while (rs.next()) {
      dto = new PrpJdailyCloseDto();
      dto.setPayWay(TranslatPayWay(dbManager.getString(rs, 1))); // 付款方式
      dto.setPayRefNoType(TranslatPayrefnotype(dbManager.getString(rs, 2))); // 付款类别

      dto.setPayrefFee(dbManager.getDouble(rs, 4)); // 付款金额

      dto.setVoucherNo(dbManager.getString(rs, 6)); // 获得数量

      dto.setPayrefDate(new StringBuffer()
          .append(dbManager.getDateTime(rs, 7)).toString()); // 付款日期

      if (dbManager.getString(rs, 2).equals("3")
          || dbManager.getString(rs, 2).equals("4"))
        dto.setPayrefFee(dbManager.getDouble(rs, 5) * -1);
      else
        dto.setPayrefFee(dbManager.getDouble(rs, 5));

      if (dto.getPayrefFee() > 0) {
        dto.setDebitSum(dto.getPayrefFee());//借方合计
      } else if (dto.getPayrefFee() < 0) {
        dto.setCreditSum(dto.getPayrefFee() * -1); // 贷方
      }

      if (payMentStr.equals("")) {
        payMentStr = dto.getPayWay();
      }

      if (sts.equals("")) {
        sts = dto.getPayRefNoType();
      }

      if (nextFee1 == 0.0) {
        nextFee1 = dto.getDebitSum();
      }

      if (nextFee2 == 0.0) {
        nextFee1 = dto.getCreditSum();
      }

      if (!dto.getPayWay().equals(payMentStr)) {
        tim = new PrpJdailyCloseDto();
        tim.setDebitSum(debitFee);
        tim.setCreditSum(lenderFee);
        payMentStr = dto.getPayWay();
        debitFee = 0.0;
        lenderFee = 0.0;
      }
      debitFee += dto.getDebitSum();
      lenderFee += dto.getCreditSum();

      countFee += dto.getDebitSum();
      countFee2 += dto.getCreditSum();
    }

    // The returned DTO has the last group's way label and debit subtotal, plus grand debit and
    // credit totals in CountFee and CountFee2.
    tim = new PrpJdailyCloseDto();
    tim.setPayWay(new StringBuffer(String.valueOf(payMentStr)).append("小计：")
        .toString());
    tim.setDebitSum(debitFee);

    tim.setCountFee(countFee);
    tim.setCountFee2(countFee2);

    return tim;
  }

  //  付款类别代码换名
  public String TranslatPayrefnotype(String keys) {
    String paystrings = "";
    if (keys.equals("1")) {
      return "保费";
    } else if (keys.equals("2")) {
      return "保费";
    } else if (keys.equals("3")) {
      return "手续费";
    } else if (keys.equals("4")) {
      return "赔款";
    }
    return paystrings;
  }
}
