/*
 * Collects shared helpers for the payment module: exchange rates for an accounting unit's book
 * currencies, a plus or minus sign choice, compression of certificate and endorsement number lists
 * into prefix-plus-range strings, yyyy-MM-dd date arithmetic, settlement date calculation and a
 * daily-close check. The only instance state is one BLAccBookCurrency. getAccCurrExch fills it and
 * getBLAccBookCurrency reads it back, so getAccCurrExch must run first. Number compression runs
 * arrayCertiNo, then groupCertiNoByPrefixion, then arraySuffix or arrayESuffix; the latter sorts
 * with SUFFIX_FIRST_ORDER and trims with deleteEZero. getSettleDate builds on getMonthEnd,
 * parseDate, compareDate, addDate and addMonth.
 */
package com.sylarix.sff.pub;

import com.sylarix.account.blsvr.BLAccBookCurrency;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyClose;
import com.sylarix.platform.dto.domain.PrpDagreementDto;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PaymentCommon {

	/**
	 * Holds the accounting unit's book currencies; getAccCurrExch fills it and writes each
	 * currency's rate into its flag field, which callers then read through getBLAccBookCurrency.
	 */
	private BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();

	public BLAccBookCurrency getBLAccBookCurrency() {
		return this.blAccBookCurrency;
	}

	/**
	 * 根据记账日期和机构的记账汇率信息(同一币别)
	 * 
	 * @param iComCode
	 *            记账机构
	 * @param iBaseCurrency
	 *            基准币别
	 * @param iExchDate
	 *            汇率有效的日期
	 * @exception Exception
	 */
	public void getAccCurrExch(DbPool dbpool, String iComCode, String iBaseCurrency, String iExchDate) throws Exception {
		// Loads the unit's book currencies first, since the loop below walks this list and writes
		// into its entries.
		this.blAccBookCurrency.getAccCurrency(dbpool, iComCode);
		double dblExchRate = 1.0;
		for (int i = 0; i < this.blAccBookCurrency.getSize(); i++) {

			// 取单一币种的汇率
			dblExchRate = PubTools.getExchangeRate(dbpool, iBaseCurrency, this.blAccBookCurrency.getArr(i).getCurrencyCode(), iExchDate);

			// 对计算出的清算汇率做四舍五入
			dblExchRate = Str.round(dblExchRate, 4);
			// Stores the rounded rate as text in the entry's flag field, so each entry carries the
			// rate from iBaseCurrency to its own currency; for example 6.123456 is kept as
			// "6.1235".
			this.blAccBookCurrency.getArr(i).setFlag(dblExchRate + "");
		}
	}

	/**
	 * 根据记账日期和机构的记账汇率信息(同一币别)
	 * 
	 * @param iComCode
	 *            记账机构
	 * @param iBaseCurrency
	 *            基准币别
	 * @param iExchDate
	 *            汇率有效的日期
	 * @exception Exception
	 */
	public void getAccCurrExch(String iComCode, String iBaseCurrency, String iExchDate) throws Exception {
		// Opens its own pool on the PAYMENTDATASOURCE setting and closes it in the finally block,
		// even when the lookup throws; the exception is passed on unchanged.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			getAccCurrExch(dbpool, iComCode, iBaseCurrency, iExchDate);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/*
	 * 判断标志
	 */
	public static int getSign(String certiType, String coinsFlag) {
		// Flags 1 and 3 give 1, except for types C and S, which give -1. Flags 2 and 4 give -1,
		// except for types P and E, which give 1. Any other flag gives 1. For example, coinsFlag
		// "2" with certiType "C" gives -1. Both arguments must be non-null because equals is
		// called on them.
		int intSign = 1; // 判断标志
		if (coinsFlag.equals("1") || coinsFlag.equals("3")) {
			intSign = 1;
			if (certiType.equals("C") || certiType.equals("S")) // 理赔赔款计算书或手续费
				intSign = -1;
		}
		if (coinsFlag.equals("2") || coinsFlag.equals("4")) {
			intSign = -1;
			if (certiType.equals("P") || certiType.equals("E")) // 保单或批单
				intSign = 1;
		}
		return intSign;
	}

	/**
	 * 根据CertiNo前缀分组然后将后缀存放
	 * 
	 * @param certiNo
	 *            --- 方法将certiNo按照前缀分组，然后将后缀存放在相应的数组元素中
	 * @return String[] --- 返回一个数组，其中的元素含有CertiNo前缀，用&分离后缀
	 *         以CertiNo="444030203010000808" , "444030203010000810"为例：
	 *         前缀为444030203010，后缀:000808,000810
	 */
	public static String[] groupCertiNoByPrefixion(String[] certiNo) {

		// 所有CertiNo前缀集
		Set certiNoPrefixionSet = new HashSet();

		// 分组所有CertiNo前缀
		for (int i = 0; i < certiNo.length; i++) {
			// Numbers containing "_" lose their last 9 characters as the suffix and the others
			// their last 6; a number shorter than that makes substring throw. Repeated prefixes
			// collapse into one set entry.
			if (certiNo[i].indexOf("_") != -1) { // 带"_"的单号，后缀取9位
				certiNoPrefixionSet.add(certiNo[i].substring(0, certiNo[i].length() - 9));
			} else {
				// 普通单号，后缀取6位
				certiNoPrefixionSet.add(certiNo[i].substring(0, certiNo[i].length() - 6));
			}
		}
		// 设置分组CertiNo前缀集 且 单一CertiNo分组信息表格式
		String[] CertiNoPrefixionArray = new String[certiNoPrefixionSet.size()];
		// CertiNo前缀长度
		int[] CertiNoPrefixionLengthArray = new int[certiNoPrefixionSet.size()];
		int j = 0;
		Iterator itCertiNoPrefixionSet = certiNoPrefixionSet.iterator();
		while (itCertiNoPrefixionSet.hasNext()) {
			// Each group starts as "prefix&", and its length is kept so the prefix can be cut back
			// out by dropping the final "&". Set iteration order decides the group order, so the
			// groups are not sorted.
			CertiNoPrefixionArray[j] = new StringBuffer(itCertiNoPrefixionSet.next() + "").append("&").toString();
			CertiNoPrefixionLengthArray[j] = CertiNoPrefixionArray[j].length();
			j++;
		}
		// 分组所有CertiNo后缀
		for (int i = 0; i < certiNo.length; i++) {
			for (int k = 0; k < CertiNoPrefixionArray.length; k++) {
				// Each number is tested against every group with both a 6-character and a
				// 9-character suffix cut, and a matching suffix is appended with a trailing comma.
				// Example: 444030203010000808 and 444030203010000810 give
				// "444030203010&000808,000810,".
				if (certiNo[i].substring(0, certiNo[i].length() - 6).equals(
						CertiNoPrefixionArray[k].substring(0, CertiNoPrefixionLengthArray[k] - 1))) {
					CertiNoPrefixionArray[k] = new StringBuffer(CertiNoPrefixionArray[k]).append(
							certiNo[i].substring(certiNo[i].length() - 6, certiNo[i].length())).append(",").toString();
				}
				if (certiNo[i].substring(0, certiNo[i].length() - 9).equals(
						CertiNoPrefixionArray[k].substring(0, CertiNoPrefixionLengthArray[k] - 1))) {
					CertiNoPrefixionArray[k] = new StringBuffer(CertiNoPrefixionArray[k]).append(
							certiNo[i].substring(certiNo[i].length() - 9, certiNo[i].length())).append(",").toString();
				}
			}
		}
		return CertiNoPrefixionArray;
	}

	/**
	 * 将CertiNo数组按照从小到大的次序压缩合并
	 * 
	 * @param strSuffixArray
	 *            --- 将strSuffixArray按照从小到大的次序压缩合并
	 * @return 合并形式
	 *         certiNo="000380,000381,000382,000814,000815,000816,000818,000819,000820,000822,000823,"
	 *         合并结果为：000380-382,814-816,818-820,822-823
	 */
	public static String arraySuffix(String[] strSuffixArray) {

		// 设置int型CertiNo数组
		int[] intSuffix = new int[strSuffixArray.length];
		int index = 0;
		// 装载CertiNo数组
		ArrayList suffixList = new ArrayList();
		// The suffixes are sorted as text, which matches numeric order only because they share one
		// width. The sorted strings are written back into the caller's array next to their int
		// values. An empty array fails at the [0] access below, and a non-digit suffix makes
		// parseInt throw.
		for (int i = 0; i < strSuffixArray.length; i++) {
			suffixList.add(strSuffixArray[i]);
		}
		// 将CertiNo数组从小到大排序
		Collections.sort(suffixList);
		// int型数组
		Iterator iteSuffixList = suffixList.iterator();
		while (iteSuffixList.hasNext()) {
			String temp = (String) iteSuffixList.next();
			strSuffixArray[index] = temp;
			intSuffix[index] = Integer.parseInt(temp);
			index++;
		}
		// 合并CertiNo数组
		String strSuffix = strSuffixArray[0];
		// The first element keeps its leading zeros, and later ones are written as plain ints.
		// From the third element on, when the last "-" comes after the last ",", a consecutive
		// number replaces the open range end instead of being appended. Example: 380, 381, 382 and
		// 814 build "000380-381", then "000380-382", then "000380-382,814".
		for (int j = 0; j < strSuffixArray.length; j++) {
			if (j == 1) { // 0，1
				if ((intSuffix[j] - intSuffix[j - 1]) == 1) { // 是连续数则加-
					strSuffix += "-" + intSuffix[j];
				} else {// 不是连续的则加,
					strSuffix += "," + intSuffix[j];
				}
			} else if (j >= 2) { // >=2
				// A comma after the last dash means the last item stands alone, so a consecutive
				// number opens a new range with "-".
				if (strSuffix.lastIndexOf(",") > strSuffix.lastIndexOf("-")) { // 当最后一个,在最后一个-后面时,开始新的区间
					if ((intSuffix[j] - intSuffix[j - 1]) == 1) {
						strSuffix += "-" + intSuffix[j];
					} else {
						strSuffix += "," + intSuffix[j];
					}
				} else { // 当最后一个-在最后一个,后面时,连续则替换区间结尾
					if ((intSuffix[j] - intSuffix[j - 1]) == 1) {
						strSuffix = strSuffix.substring(0, strSuffix.lastIndexOf("-") + 1) + intSuffix[j];
					} else {
						strSuffix += "," + intSuffix[j];
					}
				}
			}
		}
		return strSuffix;
	}

	/**
	 * 删除批单后缀"_"前面部分的前导0
	 * 
	 * @param strSuffix
	 *            --- 将strSuffix中"_"前面部分的前导"0"删除
	 * @return 删除"0"后的strSuffix
	 */
	public static String deleteEZero(String strSuffix) {
		// Strips leading zeros from the number before "_" by parsing it as an int, so "004_1"
		// gives "4_1". A string without "_" fails on s[1], and any text after a second "_" is
		// dropped.
		String[] s = strSuffix.split("_");
		s[0] = String.valueOf(Integer.parseInt(s[0]));
		return s[0] + "_" + s[1];
	}

	/**
	 * 将EndorseNo数组按照从小到大的次序压缩合并（先按"_"后的版本号，再按"_"前的批单号），
	 * 同版本批单连续则以"-"链接，例如 4_1-6_1,8_1-10_1
	 * 
	 * @param strSuffixArray
	 *            --- 将EndorseNo数组按照从小到大的次序压缩合并
	 * @return 合并形式
	 */
	public static String arrayESuffix(String[] strSuffixArray) {
		// Works like arraySuffix, but on number_version strings. The list is sorted by version and
		// then by number, and consecutive numbers join a range only when their versions match.
		// Example: 004_1, 005_1, 006_1 and 008_1 build "004_1-5_1", then "004_1-6_1" as the range
		// end is replaced, then "004_1-6_1,8_1". The first element keeps its zeros, and later ones
		// pass through deleteEZero.
		String strSuffix = "";
		// 设置int型EndorseNo数组
		int[] intSuffix = new int[strSuffixArray.length];
		int index = 0;
		// 装载EndorseNo数组
		ArrayList suffixList = new ArrayList();
		for (int i = 0; i < strSuffixArray.length; i++) {
			suffixList.add(strSuffixArray[i]);
		}
		// 将EndorseNo数组从小到大排序
		Collections.sort(suffixList, SUFFIX_FIRST_ORDER);
		Iterator iteSuffixList = suffixList.iterator();
		while (iteSuffixList.hasNext()) {
			String temp = (String) iteSuffixList.next();
			strSuffixArray[index] = temp;
			index++;
		}
		// 合并EndorseNo数组
		strSuffix += strSuffixArray[0];
		for (int i = 1; i < strSuffixArray.length; i++) {
			if (i == 1) { // 0，1
				// 首位没有隔点，1接在0后面
				if (strSuffixArray[i].split("_")[1].equals(strSuffixArray[i - 1].split("_")[1])) {
					if (Integer.parseInt(strSuffixArray[i].split("_")[0])
							- Integer.parseInt(strSuffixArray[i - 1].split("_")[0]) == 1) { // 是连续数则加-
						strSuffix += "-" + deleteEZero(strSuffixArray[i]);
					} else {// 不是连续的则加,
						strSuffix += "," + deleteEZero(strSuffixArray[i]);
					}
				} else {// 版本号不同则加,
					strSuffix += "," + deleteEZero(strSuffixArray[i]);
				}
			}
			if (i >= 2) { // >=2
				if (strSuffixArray[i].split("_")[1].equals(strSuffixArray[i - 1].split("_")[1])) {
					if (Integer.parseInt(strSuffixArray[i].split("_")[0])
							- Integer.parseInt(strSuffixArray[i - 1].split("_")[0]) == 1) { // 是连续数则加-或替换结尾数
						// A dash after the last comma means a range is still open, so its end is
						// replaced; otherwise the consecutive pair starts a new range.
						if (strSuffix.lastIndexOf("-") - strSuffix.lastIndexOf(",") > 0) { // 当最后一个-在最后一个,后面时,替换区间结尾
							strSuffix = strSuffix.substring(0, strSuffix.lastIndexOf("-") + 1)
									+ deleteEZero(strSuffixArray[i]);
						} else {
							strSuffix += "-" + deleteEZero(strSuffixArray[i]);
						}
					} else { // 不是连续的则加,
						strSuffix += "," + deleteEZero(strSuffixArray[i]);
					}
				} else {
					// Different versions never join a range, even when the numbers are
					// consecutive.
					strSuffix += "," + deleteEZero(strSuffixArray[i]);
				}
			}
		}
		return strSuffix.substring(0, strSuffix.length());
	}

	/**
	 * 批单的排序：由小到大，先比较"_"后的版本号，再比较"_"前的批单号
	 */
	public static final Comparator SUFFIX_FIRST_ORDER = new SuffixFirstComparator();

	/**
	 * Orders number_version strings by the integer after "_" and then by the integer before it, so
	 * "010_1" sorts before "002_2". Both parts must parse as int, or compare throws.
	 */
	private static class SuffixFirstComparator implements Comparator, Serializable {

		private static final long serialVersionUID = 8575799808933029326L;

		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			String[] a1 = s1.split("_");
			String[] a2 = s2.split("_");
			// "_"后的部分为版本号
			if (Integer.parseInt(a1[1]) - Integer.parseInt(a2[1]) < 0) { // 先版本号
				return -1;
			} else if (Integer.parseInt(a1[1]) - Integer.parseInt(a2[1]) == 0) {
				if (Integer.parseInt(a1[0]) - Integer.parseInt(a2[0]) < 0) { // 后批单号
					return -1;
				} else if (Integer.parseInt(a1[0]) - Integer.parseInt(a2[0]) == 0) {
					return 0;
				}
				return 1;
			} else {
				return 1;
			}

		}

	}

	/**
	 * 合并CertiNo
	 * 
	 * @param certiNo
	 *            --- 数组
	 * @return CertiNo的合并格式
	 */
	public static String[] arrayCertiNo(String[] certiNo) {
		// CertiNo前缀数组
		String[] CertiNoPrefixionArray = groupCertiNoByPrefixion(certiNo);
		// Returns one merged string per prefix group, in the order groupCertiNoByPrefixion
		// produced the groups.
		String strSuffix = "";
		// 重新分组的CertiNo的合并形式数组
		String[] arrCertiNo = new String[CertiNoPrefixionArray.length];
		// 遍历CertiNo前缀数组
		for (int i = 0; i < CertiNoPrefixionArray.length; i++) {
			String[] strSuffixArray;

			// 按照&分离出后缀
			strSuffix = CertiNoPrefixionArray[i].trim();
			// Takes the text after "&", which holds the comma-joined suffixes; String.split drops
			// the empty item left by the final comma.
			strSuffix = strSuffix.split("&")[1];
			// 按照,分离后缀
			strSuffixArray = strSuffix.split(",");
			// 如果是批单则按照strSuffixArray[0].indexOf("_")判断
			if (strSuffixArray[0].indexOf("_") == -1) { // 保单的后缀
				// The first suffix decides the merge: without "_" the group goes to arraySuffix,
				// otherwise to arrayESuffix. Example: prefix 444030203010 with 000808 and 000810
				// yields "444030203010000808,810".
				arrCertiNo[i] = CertiNoPrefixionArray[i].split("&")[0] + arraySuffix(strSuffixArray); // 合并前缀加后缀
			} else {
				arrCertiNo[i] = CertiNoPrefixionArray[i].split("&")[0] + arrayESuffix(strSuffixArray); // 合并前缀加后缀
			}
		}

		return arrCertiNo;
	}

	/**
	 * 查询保单对应的有效协议
	 * 
	 * @param PolicyNo
	 *            -- 保单号
	 * @param dbpool
	 * @return PrpDagreementDto，查不到时为null
	 * @throws Exception
	 */
	public PrpDagreementDto queryPrpDagreement(String PolicyNo, DbPool dbpool) throws Exception {
		// 保险协议表的查询SQL
		String strSQL = new StringBuffer(
				"SELECT * FROM PrpDagreement WHERE EXISTS (SELECT 'x' FROM PrpCmain WHERE PolicyNo='")
				.append(PolicyNo == null ? null : PolicyNo.replace("'", "''"))
				.append("' AND AgreementNo=PrpDagreement.AgreementNo) And ValidStatus=1 ").toString();
		PrpDagreementDto prpDagreementDto = null;
		// Finds agreements whose AgreementNo the policy uses in PrpCmain and whose ValidStatus is
		// 1. Single quotes in the policy number are doubled before it goes into the SQL text. Only
		// the first row is read, and null is returned when there is none.
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			prpDagreementDto = new PrpDagreementDto();
			// 业务员代码
			prpDagreementDto.setAgentCode(dbpool.getString(resultSet, "AgentCode"));
			// 协议号
			prpDagreementDto.setAgreementNo(dbpool.getString(resultSet, "AgreementNo"));
			// 协议起期
			prpDagreementDto.setStartDate(new DateTime(dbpool.getString(resultSet, "StartDate")));
			// 协议止期
			prpDagreementDto.setEndDate(new DateTime(dbpool.getString(resultSet, "EndDate")));
			// 结算周期
			prpDagreementDto.setSettleCycle(dbpool.getInt(resultSet, "SettleCycle"));
			// 定期结算日
			prpDagreementDto.setSettleDay(dbpool.getInt(resultSet, "SettleDay"));
			// 超期控制天数
			prpDagreementDto.setOverDueDayCount(dbpool.getString(resultSet, "OverDueDayCount"));
			// 最高超期费率
			prpDagreementDto.setMaxOverDueRate(dbpool.getString(resultSet, "MaxOverDueRate"));
			// 最高超期次数
			prpDagreementDto.setMaxOverDueCycle(dbpool.getString(resultSet, "MaxOverDueCycle"));
			// 超期收费次数
			prpDagreementDto.setMaxOverDueCount(dbpool.getString(resultSet, "MaxOverDueCount"));
			// 最高超期罚金
			prpDagreementDto.setMaxOverDueFee(dbpool.getString(resultSet, "MaxOverDueFee"));
			// 超期费率
			prpDagreementDto.setOverDueRate(dbpool.getString(resultSet, "OverDueRate"));
		}
		return prpDagreementDto;
	}

	/**
	 * 取指定日期往前推amount天的日期
	 * 
	 * @param date
	 * @param amount
	 * @return yyyy-MM-dd格式的日期
	 */
	public static String diffDate(Date date, int amount) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Subtracts amount days, so a negative amount moves forward; for example, 2024-03-01 with
		// amount 1 gives 2024-02-29.
		gc.add(GregorianCalendar.DATE, (amount * -1));// 在现有的 date 的 field 字段上添加或减去指定的时间量。
		// Sets year, month and day to their current values, which leaves the date unchanged; the
		// time of day stays, but the format drops it.
		gc.set(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DAY_OF_MONTH));
		return (df.format(gc.getTime()));
	}

	/**
	 * 取指定日期加amount天的日期
	 * 
	 * @param date
	 * @param amount
	 * @return yyyy-MM-dd格式的日期
	 */
	public static String addDate(String date, int amount) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar gc = new GregorianCalendar();
		// Throws ParseException when the text does not start with a yyyy-MM-dd date.
		// SimpleDateFormat is lenient, so a day such as 2024-02-30 rolls into March.
		Date dateT = df.parse(date);
		gc.setTime(dateT);
		gc.add(GregorianCalendar.DATE, amount);// 在现有的 date 的 field 字段上添加或减去指定的时间量。
		gc.set(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DAY_OF_MONTH));
		return (df.format(gc.getTime()));
	}

	/**
	 * 取指定日期加amount天的日期
	 * 
	 * @param date
	 * @param amount
	 * @return yyyy-MM-dd格式的日期
	 */
	public static String addDate(Date date, int amount) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		// Adds amount days; for example, 2024-02-28 plus 2 gives 2024-03-01.
		gc.add(GregorianCalendar.DATE, amount);// 在现有的 date 的 field 字段上添加或减去指定的时间量。
		gc.set(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DAY_OF_MONTH));
		return (df.format(gc.getTime()));
	}

	/**
	 * 取指定日期加amount个月的日期
	 * 
	 * @param date
	 * @param amount
	 * @return yyyy-MM-dd格式的日期
	 */
	public static String addMonth(String date, int amount) throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar gc = new GregorianCalendar();
		Date dateT = df.parse(date);
		gc.setTime(dateT);
		// Adding months clamps the day to the target month's length, so 2024-01-31 plus one month
		// gives 2024-02-29.
		gc.add(GregorianCalendar.MONTH, amount);// 在现有的 date 的 field 字段上添加或减去指定的时间量。
		gc.set(gc.get(GregorianCalendar.YEAR), gc.get(GregorianCalendar.MONTH), gc.get(GregorianCalendar.DAY_OF_MONTH));
		return (df.format(gc.getTime()));
	}

	/**
	 * 获得指定日期的当月月初
	 * 
	 * @param strdate
	 *            指定日期
	 * @return 当月月初
	 */
	public static String getMonthBegin(String strdate) {
		DateTime date = new DateTime(strdate);
		// Keeps only the year and month of the parsed value and appends day 01, so 2024-05-17
		// gives 2024-05-01.
		return formatDateByFormat(date, "yyyy-MM") + "-01";
	}

	/**
	 * 将字符串按 yyyy/MM/ 格式解析成Date
	 * 
	 * @param dateStr
	 * @return 解析失败时为null
	 */
	public static Date parseDate(String dateStr) {
		// With this pattern only the year and month are read, so any day in the input is ignored
		// and the result is the first of that month.
		return parseDate(dateStr, "yyyy/MM/");
	}

	/**
	 * 获得指定日期的当月月末
	 * 
	 * @param strdate
	 *            指定日期
	 * @return 当月月末
	 */
	public static String getMonthEnd(String strdate) {
		// Parses to the first of the month, adds one month and steps back one day, so "2024-02"
		// becomes 2024-02-01, then 2024-03-01, then 2024-02-29. Text that cannot be parsed leaves
		// date null, and setTime then fails.
		Date date = parseDate(strdate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		return formatDate(calendar.getTime());
	}

	/**
	 * 将字符串按format格式解析成Date
	 * 
	 * @param dateStr
	 * @param format
	 * @return 解析失败时为null
	 */
	public static Date parseDate(String dateStr, String format) {
		Date date = null;
		try {
			DateFormat df = new SimpleDateFormat(format);
			// Dashes become slashes so that yyyy-MM-dd input fits slash patterns.
			String dt = dateStr.replaceAll("-", "/");// 将-替换为/
			// Short input is padded with the rest of the pattern, its letters turned into 0;
			// against yyyy/MM/, "2024-05" becomes "2024/05" plus "/". Empty input is not padded
			// and fails to parse.
			if (!dt.equals("") && dt.length() < format.length()) {
				dt += format.substring(dt.length()).replaceAll("[YyMmDdHhSs]", "0");
			}

			// Any failure, including null input or a bad pattern, is swallowed and leaves null as
			// the result; parse ignores text past the end of the pattern.
			date = df.parse(dt);
		} catch (Exception e) {
		}
		return date;
	}

	/**
	 * @param date
	 * @return date的毫秒数
	 */
	public static long getMillis(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.getTimeInMillis();
	}

	/**
	 * 格式化date(yyyy-MM-dd)
	 */
	public static String formatDate(Date date) {
		return formatDateByFormat(date, "yyyy-MM-dd");
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            日期
	 * @param format
	 *            格式
	 * @return 返回字符型日期
	 */
	public static String formatDateByFormat(java.util.Date date, String format) {
		// A null date gives an empty string, and so does an invalid pattern after its stack trace
		// is printed.
		String result = "";
		if (date != null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				result = sdf.format(date);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 取指定日期的下一天
	 * 
	 * @param d
	 * @return 下一天的日期
	 * @throws Exception
	 */
	public static String getNextdate(com.sylarix.sysframework.common.datatype.DateTime d) throws Exception {
		ChgDate chgDate = new ChgDate();
		String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
		com.sylarix.utility.string.Date sylarixDate = new com.sylarix.utility.string.Date(d.toString());

		// Moves to the next day by raising the day field by one, then formats the year, month and
		// day fields through ChgDate.toFormat.
		sylarixDate.set(com.sylarix.utility.string.Date.DATE, sylarixDate.get(com.sylarix.utility.string.Date.DATE) + 1);

		String preDate = chgDate.toFormat(sylarixDate.getString(com.sylarix.utility.string.Date.YEAR
				+ com.sylarix.utility.string.Date.MONTH + com.sylarix.utility.string.Date.DATE));

		currentDate = preDate;

		return currentDate;
	}

	/**
	 * @param date1
	 * @param date2
	 * @return 1 date1>date2 -1 date1< date2 0 date1=date2
	 * @throws ParseException
	 */
	public static int compareDate(String date1, String date2) throws ParseException {
		// Both strings are read as yyyy-MM-dd, so any time part is ignored. Date.compareTo gives
		// exactly -1, 0 or 1, which getSettleDate tests with == 1 and == -1.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date obj = sdf.parse(date1);
		Date obj2 = sdf.parse(date2);
		return obj.compareTo(obj2);
	}

	/**
	 * 翻译数据锁定类型代码
	 * 
	 * @param lockedType
	 *            锁定类型代码
	 * @return 锁定类型名称
	 */
	public static String translateLockedType(String lockedType) {
		String strLockedType = "";
		// Unknown codes give an empty string; a null code throws because equals is called on it.
		if (lockedType.equals("A")) {
			strLockedType = "宽限期锁定（非定期）";
			return strLockedType;

		} else if (lockedType.equals("B")) {
			strLockedType = "正常结算（定期）";
			return strLockedType;

		} else if (lockedType.equals("1")) {
			strLockedType = "系统自动锁定";
			return strLockedType;

		} else if (lockedType.equals("2")) {
			strLockedType = "强制锁定";
			return strLockedType;
		}

		return strLockedType;
	}

	/**
	 * 取定期结算日
	 * 
	 * @param settleDay
	 *            定期结算日
	 * @param SettleCycle
	 *            结算周期
	 * @return -- yyyy-MM-dd格式的结算日期
	 * @throws UserException
	 * @throws ParseException
	 */
	public static String getSettleDate(int settleDay, int SettleCycle) throws UserException, ParseException {
		ChgDate idate = new ChgDate();
		int settleDate = 0;// 保单结算日
		String strSettleDate = "";
		String month = idate.getCurrentTime("yyyy-MM");
		String day = idate.getCurrentTime("yyyy-MM-dd");
		int value = 0;
		// sysDay is today's day of the month and endMonth the current month's last day, both cut
		// from yyyy-MM-dd text by position.
		int sysDay = Integer.parseInt(day.substring(8, 10));
		int endMonth = Integer.parseInt(getMonthEnd(month).substring(8, 10));
		// 如果结算日和结算周期相加不小于两个月的天数，则结算日取不到具体结算日直接报错。
		if ((settleDay + SettleCycle) < endMonth*2) {
			// If settleDay lies past the month's end, the loop does not run and settleDay is used
			// as is.
			settleDate = settleDay;
			// Picks the first settle day on or after today's day of month. For example, settleDay
			// 5 with cycle 10 and today the 12th gives the 15th. If none exists, the last settle
			// day reached within the month is kept.
			for (int i = settleDay; i <= endMonth; i = i + SettleCycle) {
				if ((sysDay - i) <= 0) {
					settleDate = i;
					break;
				}
				value = i;
				settleDate = value;
			}
		}else {
			throw new UserException(-98, -1003, "PaymentCommon.getSettleDate", "定期结算日或结算周期错误");
		}
		// Pads single-digit days so the string stays in yyyy-MM-dd form; for example, 5 gives
		// "-05".
		if (settleDate < 10) {
			strSettleDate = month + "-0" + settleDate;
		} else {
			strSettleDate = month + "-" + settleDate;
		}
		// 比较结算日与系统日期，如果结算日比系统日期小，则结算日取下一个结算日。
		if (compareDate(day, strSettleDate) == 1) {
			// Example with settleDay 5, a cycle of 30 and today 2024-05-12: the loop keeps 5, and
			// 2024-05-05 is before today, so 30 days are added, giving 2024-06-04.
			strSettleDate = addDate(strSettleDate, SettleCycle);
		} else if (compareDate(getMonthEnd(day), strSettleDate) == -1) {// 如果当月结算日大于当月最后一天，则退回到上一个月
			strSettleDate = addMonth(strSettleDate, -1);
		}

		return strSettleDate;
	}

	/**
	 * Returns true only when PrpJdailyClose has a row for this unit with closeStatus '0' and
	 * today's closeDate. Single quotes in the unit code are doubled first, and the DBManager
	 * opened on PAYMENTDATASOURCE is closed in finally.
	 */
	public boolean check(String unitcode) throws Exception {
		DBManager dbManager = new DBManager();
		try {
			dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
			boolean isOK = true;
			DBPrpJdailyClose dbPrpJdailyClose = new DBPrpJdailyClose(dbManager);
			ChgDate idate = new ChgDate();
			String strOperateDate = idate.getCurrentTime("yyyy-MM-dd");
			int count = dbPrpJdailyClose.getCount(" closeStatus='0'" + "And closeDate='" + strOperateDate + "' " + "AND UnitCode='"
					+ (unitcode == null ? null : unitcode.replace("'", "''")) + "' ");
			if (count == 0) {
				isOK = false;
			}
			return isOK;
		} catch (RuntimeException e) {
			throw e;
		} finally {
			dbManager.close();
		}
	}

	/**
	 * Prints the settlement date for settleDay 5 and a 30-day cycle to standard error.
	 */
	public static void main(String[] args) throws ParseException, UserException {
		 System.err.println(getSettleDate(5,30));
	}

	
}
