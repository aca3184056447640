/*
 * Holds one record as eleven string fields: agent and agreement identifiers, three dates, two
 * counts, two fees, an overdue day count and a flag. Plain setters and every getter pass values
 * through Str.rightTrim, so a value is normalised both when it is stored and when it is read. Each
 * date setter first runs the input through ChgDate.toFormat, then keeps the first ten characters
 * of the trimmed result, or stores an empty string when the formatted value is null or empty.
 * setSchema copies a whole record from another instance through that instance's getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <b>银代单证领用Schema</b>
 */
public class PrpJinvoiceAgentLoanSchema implements Serializable {
	//业务代码
		private String AgentCode = "";
		//协议号
		private String AgreementNo = "";
		//起始时间
		private String StartDate = "";
		//结束时间
		private String EndDate = "";
		//超期未销天数
		private String OverDueDayCount = "0";
		//清销日期
		private String SettleDate = "";
		//领用手续费张数
		private String LoanCount = "0";
		//清销手续费张数
		private String SettleCount = "0";
		//领用手续费金额
		private String LoanFee = "0.00";
		//清销手续费金额
		private String SettleFee = "0.00";
		//审核状态标记
		private String Flag = "";
	/**
	 * Stores the value after Str.rightTrim; the getter trims again, so values copied through
	 * setSchema are trimmed the same way.
	 */
	public void setAgentCode(String AgentCode){
						this.AgentCode = Str.rightTrim(AgentCode);
		}

		public String getAgentCode(){
			return Str.rightTrim(this.AgentCode);
		}

		public void setAgreementNo(String AgreementNo){
						this.AgreementNo = Str.rightTrim(AgreementNo);
		}

		public String getAgreementNo(){
			return Str.rightTrim(this.AgreementNo);
		}

		/**
		 * The incoming value is first reformatted by ChgDate.toFormat. A null or empty result is
		 * stored as an empty string. Otherwise the result is trimmed and cut to its first ten
		 * characters, so a trimmed result of 19 characters keeps characters 0 to 9. A trimmed
		 * result shorter than ten characters makes substring throw
		 * StringIndexOutOfBoundsException.
		 */
		public void setStartDate(String StartDate){
					  ChgDate chgDate = new ChgDate();
			  		  StartDate = chgDate.toFormat(StartDate);
						if (StartDate != null && !StartDate.equals("")) {
							StartDate = StartDate.trim().substring(0, 10);
						}else
						StartDate = "";
						this.StartDate = StartDate;
		}

		public String getStartDate(){
			return Str.rightTrim(this.StartDate);
		}

		/**
		 * Uses the same reformat, trim and ten-character cut as setStartDate, with the same
		 * empty-string fallback.
		 */
		public void setEndDate(String EndDate){
					  ChgDate chgDate = new ChgDate();
			  		  EndDate = chgDate.toFormat(EndDate);
						if (EndDate != null && !EndDate.equals("")) {
							EndDate = EndDate.trim().substring(0, 10);
						}else
						EndDate = "";
						this.EndDate = EndDate;
		}

		public String getEndDate(){
			return Str.rightTrim(this.EndDate);
		}

		/**
		 * The count and fee fields start as "0" and "0.00" rather than empty, so a getter called
		 * before any setter returns those strings.
		 */
		public void setOverDueDayCount(String OverDueDayCount){
						this.OverDueDayCount = Str.rightTrim(OverDueDayCount);
		}

		public String getOverDueDayCount(){
			return Str.rightTrim(this.OverDueDayCount);
		}

		/**
		 * Uses the same reformat and ten-character cut as the other date setters.
		 */
		public void setSettleDate(String SettleDate){
					  ChgDate chgDate = new ChgDate();
			  		  SettleDate = chgDate.toFormat(SettleDate);
						if (SettleDate != null && !SettleDate.equals("")) {
							SettleDate = SettleDate.trim().substring(0, 10);
						}else
						SettleDate = "";
						this.SettleDate = SettleDate;
		}

		public String getSettleDate(){
			return Str.rightTrim(this.SettleDate);
		}

		public void setLoanCount(String LoanCount){
						this.LoanCount = Str.rightTrim(LoanCount);
		}

		public String getLoanCount(){
			return Str.rightTrim(this.LoanCount);
		}

		public void setSettleCount(String SettleCount){
						this.SettleCount = Str.rightTrim(SettleCount);
		}

		public String getSettleCount(){
			return Str.rightTrim(this.SettleCount);
		}

		public void setLoanFee(String LoanFee){
						this.LoanFee = Str.rightTrim(LoanFee);
		}

		public String getLoanFee(){
			return Str.rightTrim(this.LoanFee);
		}

		public void setSettleFee(String SettleFee){
						this.SettleFee = Str.rightTrim(SettleFee);
		}

		public String getSettleFee(){
			return Str.rightTrim(this.SettleFee);
		}

		public void setFlag(String Flag){
						this.Flag = Str.rightTrim(Flag);
		}

		public String getFlag(){
			return Str.rightTrim(this.Flag);
		}


		/**
		 * Assigns all eleven fields straight from iSchema's getters. This bypasses the date
		 * setters, so dates are copied in the form the source stored them and are not passed
		 * through ChgDate again.
		 */
		public void setSchema(PrpJinvoiceAgentLoanSchema iSchema){
			this.AgentCode = iSchema.getAgentCode();
				//协议号
				this. AgreementNo = iSchema.getAgreementNo();
				//起始时间
				this. StartDate = iSchema.getStartDate();
				//结束时间
				this. EndDate = iSchema.getEndDate();
				//超期未销天数
				this. OverDueDayCount = iSchema.getOverDueDayCount();
				//清销日期
				this. SettleDate = iSchema.getSettleDate();
				//领用手续费张数
				this. LoanCount = iSchema.getLoanCount();
				//清销手续费张数
				this. SettleCount = iSchema.getSettleCount();
				//领用手续费金额
				this. LoanFee = iSchema.getLoanFee();
				//清销手续费金额
				this. SettleFee = iSchema.getSettleFee();
				//审核状态标记
				this. Flag = iSchema.getFlag();
			}

}
