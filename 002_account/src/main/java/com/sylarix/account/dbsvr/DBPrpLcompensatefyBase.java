/*
 * Copies rows between the PrpLcompensatefy table and PrpLcompensatefyDto objects through one
 * DBManager that the caller supplies. Single-row writes and key lookups call prepareStatement
 * first, bind values by position with typed setters, and then execute, so every position must
 * match that method's own column list. insertAll reuses one prepared insert and sends rows in
 * batches. The condition-based methods paste a caller's predicate into plain SQL text.
 * findByClaimNo and findByConditions read PrpLcompensate, while the other statements use
 * PrpLcompensatefy. Debug logs show a literal form of each statement, and info logs mark each
 * finished call.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.PrpLcompensatefyDto;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each public method is one self-contained database round trip on the shared dbManager. None of
 * them opens, commits or closes a connection, so transaction boundaries and cleanup belong to
 * whoever owns the DBManager. Exceptions from the framework or JDBC are not caught anywhere here;
 * they reach the caller unchanged.
 */
public class DBPrpLcompensatefyBase {

	/**
	 * Every method goes through this one DBManager. Its setString, setInt, setDouble and
	 * setDateTime calls carry no statement reference, so they act on whatever statement
	 * prepareStatement last set up on it. Because of that, two calls on the same instance must not
	 * interleave their prepare, bind and execute steps. The field is protected, so subclasses use
	 * the same manager.
	 */
	protected DBManager dbManager = null;
	/**
	 * The logger is static and shared by all instances. The isDebugEnabled checks below use it to
	 * skip building the long literal SQL strings unless debug output is actually on.
	 */
	private static Log logger = LogFactory.getLog(DBPrpLcompensatefyBase.class);

	/**
	 * The caller owns the DBManager and passes it in, usually already tied to a connection or
	 * transaction. This constructor only stores the reference and does no checks, so a null
	 * manager only fails at the first database call.
	 */
	public DBPrpLcompensatefyBase(DBManager dbManager){
	   this.dbManager = dbManager;
	}


	/**
	 * Insert a record into PrpLcompensatefy
	 * @param prpLcompensatefyDto ,Dto
	 * @throws Exception
	 */
	public  void insert (PrpLcompensatefyDto prpLcompensatefyDto) throws Exception {

	   // The column list holds 75 names with compensateSerialNo first and yearmonth last. Position
	   // N in this list takes the value bound with index N below. So inserting, removing or
	   // reordering a column means changing this list, the placeholder count and every later set
	   // index together.
	   String mainStatement =
	    " Insert Into PrpLcompensatefy ( compensateSerialNo, CompensateNo, LFlag, CaseNo, Times, ClassCode, RiskCode, ClaimNo, PolicyNo, DeductCond, PreserveDate, CheckAgentCode, CheckAgentName, SurveyorName, CounterClaimerName, DutyDescription, Currency, SumLoss, " +
        " SumRest, SumDutyPaid, SumNoDutyFee, SumPaid, SumPrePaid, SumThisPaid, ReceiverName, Bank, Account, MakeCom, ComCode, HandlerCode, Handler1Code, ApproverCode, UnderWriteCode, UnderWriteName, StatisticsYM, OperatorCode, InputDate, UnderWriteEndDate, " +
        " UnderWriteFlag, Remark, Flag, CaseType, IndemnityDutyRate, IndemnityDuty, result, LossesNumber, LossesUnitCode, DamageInsured, DisasterArea, DisasterUnit, AffectedArea, AffectedUnit, NoProductionArea, NoProductionUnit, DeathQuantity, DeathUnit, " +
		" KillQuantity, KillUnit, BusinessType, BusinessType1, FinallyFlag, MedicalType, WoundGrade, claimType, thridLicenseNo, thridCompany, BusinessFlag, OtherFlag, ObjectName, ObjectType, ObjectCode, UploadSerialNo, payRefDate, claimRelationNo,yearmonth )" ;

	    // The statement has 75 question marks, one for each listed column. If the counts differ,
	    // the database rejects the statement at prepare or execute time, so this string and the
	    // column list must change together.
	    String peparedSatement = mainStatement +
        " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;

		// The literal SQL text stays null unless debug logging is on. The database never receives
		// it; it only gives a readable log line.
		String statement = null;

	    // Building the literal insert means many appends and getter calls, so it happens only when
	    // the debug level is enabled. Nothing in it affects what gets stored.
	    if (logger.isDebugEnabled()){

	          StringBuilder stringBuffer = new StringBuilder(mainStatement);

		      // Values go straight into the text, with quotes around string, double and date
		      // fields and no quotes around Times and the numeric loss, area and quantity fields.
		      // A null getter result appears as the word null. This text is for reading in logs
		      // only; the prepared statement below is what actually runs.
		      statement = stringBuffer.append(" values(").
	           append("'").append(prpLcompensatefyDto.getCompensateNo()).append("',").
	           append("'").append(prpLcompensatefyDto.getLFlag()).append("',").
	           append("'").append(prpLcompensatefyDto.getCaseNo()).append("',").
	           append("").append(prpLcompensatefyDto.getTimes()).append(",").
	           append("'").append(prpLcompensatefyDto.getClassCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getRiskCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getClaimNo()).append("',").
	           append("'").append(prpLcompensatefyDto.getPolicyNo()).append("',").
	           append("'").append(prpLcompensatefyDto.getDeductCond()).append("',").
	           append("'").append(prpLcompensatefyDto.getPreserveDate()).append("',").
	           append("'").append(prpLcompensatefyDto.getCheckAgentCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getCheckAgentName()).append("',").
	           append("'").append(prpLcompensatefyDto.getSurveyorName()).append("',").
	           append("'").append(prpLcompensatefyDto.getCounterClaimerName()).append("',").
	           append("'").append(prpLcompensatefyDto.getDutyDescription()).append("',").
	           append("'").append(prpLcompensatefyDto.getCurrency()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumLoss()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumRest()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumDutyPaid()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumNoDutyFee()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumPaid()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumPrePaid()).append("',").
	           append("'").append(prpLcompensatefyDto.getSumThisPaid()).append("',").
	           append("'").append(prpLcompensatefyDto.getReceiverName()).append("',").
	           append("'").append(prpLcompensatefyDto.getBank()).append("',").
	           append("'").append(prpLcompensatefyDto.getAccount()).append("',").
	           append("'").append(prpLcompensatefyDto.getMakeCom()).append("',").
	           append("'").append(prpLcompensatefyDto.getComCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getHandlerCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getHandler1Code()).append("',").
	           append("'").append(prpLcompensatefyDto.getApproverCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getUnderWriteCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getUnderWriteName()).append("',").
	           append("'").append(prpLcompensatefyDto.getStatisticsYM()).append("',").
	           append("'").append(prpLcompensatefyDto.getOperatorCode()).append("',").
	           append("'").append(prpLcompensatefyDto.getInputDate()).append("',").
	           append("'").append(prpLcompensatefyDto.getUnderWriteEndDate()).append("',").
	           append("'").append(prpLcompensatefyDto.getUnderWriteFlag()).append("',").
	           append("'").append(prpLcompensatefyDto.getRemark()).append("',").
	           append("'").append(prpLcompensatefyDto.getFlag()).append("',").
	           append("'").append(prpLcompensatefyDto.getCaseType()).append("',").
	           append("'").append(prpLcompensatefyDto.getIndemnityDutyRate()).append("',").
	           append("'").append(prpLcompensatefyDto.getIndemnityDuty()).append("',").
	           append("'").append(prpLcompensatefyDto.getResult()).append("',").
	           append("").append(prpLcompensatefyDto.getLossesNumber()).append(",").
	           append("'").append(prpLcompensatefyDto.getLossesUnitCode()).append("',").
	           append("").append(prpLcompensatefyDto.getDamageInsured()).append(",").
	           append("").append(prpLcompensatefyDto.getDisasterArea()).append(",").
	           append("'").append(prpLcompensatefyDto.getDisasterUnit()).append("',").
	           append("").append(prpLcompensatefyDto.getAffectedArea()).append(",").
			   append("'").append(prpLcompensatefyDto.getAffectedUnit()).append("',").
			   append("").append(prpLcompensatefyDto.getNoProductionArea()).append(",").
			   append("'").append(prpLcompensatefyDto.getNoProductionUnit()).append("',").
			   append("").append(prpLcompensatefyDto.getDeathQuantity()).append(",").
			   append("'").append(prpLcompensatefyDto.getDeathUnit()).append("',").
			   append("").append(prpLcompensatefyDto.getKillQuantity()).append(",").
			   append("'").append(prpLcompensatefyDto.getKillUnit()).append("',").
			   append("'").append(prpLcompensatefyDto.getBusinessType()).append("',").
			   append("'").append(prpLcompensatefyDto.getBusinessType1()).append("',").
			   append("'").append(prpLcompensatefyDto.getFinallyFlag()).append("',").
			   append("'").append(prpLcompensatefyDto.getMedicalType()).append("',").
			   append("'").append(prpLcompensatefyDto.getWoundGrade()).append("',").
			   append("'").append(prpLcompensatefyDto.getClaimType()).append("',").
			   append("'").append(prpLcompensatefyDto.getThridLicenseNos()).append("',").
			   append("'").append(prpLcompensatefyDto.getThridCompanys()).append("',").
			   append("'").append(prpLcompensatefyDto.getBusinessFlag()).append("',").
			   append("'").append(prpLcompensatefyDto.getOtherFlag()).append("',").

			   append("'").append(prpLcompensatefyDto.getClaimRelationNo()).append("',").
			   append("'").append(prpLcompensatefyDto.getYearMonth()).append("') ").toString();

			// The literal form is logged before anything is sent to the database. If the insert
			// then fails, the log still shows the values that were attempted.
			logger.debug(statement);
	    }

	    // prepareStatement must run before any setX call, because the setters bind into the
	    // statement it creates. Calling it again on the same manager starts a fresh statement for
	    // this insert.
	    dbManager.prepareStatement(peparedSatement);

        // Index 1 is compensateSerialNo here, because this method's column list starts with it.
        // insertAll puts the same value at index 74, so the two methods cannot share binding code.
        dbManager.setString(1, prpLcompensatefyDto.getCompensateSerialNo());

	    dbManager.setString(2,prpLcompensatefyDto.getCompensateNo());

		dbManager.setString(3,prpLcompensatefyDto.getLFlag());

		dbManager.setString(4,prpLcompensatefyDto.getCaseNo());

		// The setter type follows the DTO getter type. Times is bound with setInt. Text columns
		// use setString, money and measure columns use setDouble, and the five date columns use
		// setDateTime.
		dbManager.setInt(5,prpLcompensatefyDto.getTimes());

		dbManager.setString(6,prpLcompensatefyDto.getClassCode());

		dbManager.setString(7,prpLcompensatefyDto.getRiskCode());

		dbManager.setString(8,prpLcompensatefyDto.getClaimNo());

		dbManager.setString(9,prpLcompensatefyDto.getPolicyNo());

		dbManager.setString(10,prpLcompensatefyDto.getDeductCond());

		// PreserveDate is the first of five date-valued columns bound with setDateTime. The others
		// are StatisticsYM at 35, InputDate at 37, UnderWriteEndDate at 38 and payRefDate at 73.
		dbManager.setDateTime(11, prpLcompensatefyDto.getPreserveDate());

		dbManager.setString(12,prpLcompensatefyDto.getCheckAgentCode());

		dbManager.setString(13,prpLcompensatefyDto.getCheckAgentName());

		dbManager.setString(14,prpLcompensatefyDto.getSurveyorName());

		dbManager.setString(15,prpLcompensatefyDto.getCounterClaimerName());

		dbManager.setString(16,prpLcompensatefyDto.getDutyDescription());

		dbManager.setString(17,prpLcompensatefyDto.getCurrency());

		// Indexes 18 through 24 bind the seven money amounts, from SumLoss to SumThisPaid, as
		// doubles in column-list order. Changing any one index shifts a value into a neighbouring
		// amount column without any error.
		dbManager.setDouble(18,prpLcompensatefyDto.getSumLoss());

		dbManager.setDouble(19,prpLcompensatefyDto.getSumRest());

		dbManager.setDouble(20,prpLcompensatefyDto.getSumDutyPaid());

		dbManager.setDouble(21,prpLcompensatefyDto.getSumNoDutyFee());

		dbManager.setDouble(22,prpLcompensatefyDto.getSumPaid());

		dbManager.setDouble(23,prpLcompensatefyDto.getSumPrePaid());

		dbManager.setDouble(24,prpLcompensatefyDto.getSumThisPaid());

		dbManager.setString(25,prpLcompensatefyDto.getReceiverName());

		dbManager.setString(26,prpLcompensatefyDto.getBank());

		dbManager.setString(27,prpLcompensatefyDto.getAccount());

		dbManager.setString(28,prpLcompensatefyDto.getMakeCom());

		dbManager.setString(29,prpLcompensatefyDto.getComCode());

		dbManager.setString(30,prpLcompensatefyDto.getHandlerCode());

		dbManager.setString(31,prpLcompensatefyDto.getHandler1Code());

		dbManager.setString(32,prpLcompensatefyDto.getApproverCode());

		dbManager.setString(33,prpLcompensatefyDto.getUnderWriteCode());

		dbManager.setString(34,prpLcompensatefyDto.getUnderWriteName());

		// StatisticsYM is bound as a date-time, while yearmonth at index 75 is bound as a plain
		// string. Keep each setter matched to its getter's type when editing.
		dbManager.setDateTime(35, prpLcompensatefyDto.getStatisticsYM());

		dbManager.setString(36,prpLcompensatefyDto.getOperatorCode());

		dbManager.setDateTime(37, prpLcompensatefyDto.getInputDate());

		dbManager.setDateTime(38, prpLcompensatefyDto.getUnderWriteEndDate());

		dbManager.setString(39,prpLcompensatefyDto.getUnderWriteFlag());

		dbManager.setString(40,prpLcompensatefyDto.getRemark());

		dbManager.setString(41,prpLcompensatefyDto.getFlag());

		dbManager.setString(42,prpLcompensatefyDto.getCaseType());

		// IndemnityDutyRate is bound as a double, but IndemnityDuty right after it is a string.
		// The two are separate columns with different types.
		dbManager.setDouble(43,prpLcompensatefyDto.getIndemnityDutyRate());

		dbManager.setString(44,prpLcompensatefyDto.getIndemnityDuty());

		dbManager.setString(45,prpLcompensatefyDto.getResult());

		// From here to index 58, measures bound with setDouble alternate with unit strings:
		// LossesNumber with LossesUnitCode, then DisasterArea, AffectedArea, NoProductionArea,
		// DeathQuantity and KillQuantity, each with its unit. DamageInsured at 48 is the one
		// double without a unit after it.
		dbManager.setDouble(46,prpLcompensatefyDto.getLossesNumber());
		
		dbManager.setString(47,prpLcompensatefyDto.getLossesUnitCode());

		dbManager.setDouble(48,prpLcompensatefyDto.getDamageInsured());

		dbManager.setDouble(49,prpLcompensatefyDto.getDisasterArea());

		dbManager.setString(50,prpLcompensatefyDto.getDisasterUnit());

		dbManager.setDouble(51,prpLcompensatefyDto.getAffectedArea());

		dbManager.setString(52,prpLcompensatefyDto.getAffectedUnit());

		dbManager.setDouble(53,prpLcompensatefyDto.getNoProductionArea());

		dbManager.setString(54,prpLcompensatefyDto.getNoProductionUnit());

		dbManager.setDouble(55,prpLcompensatefyDto.getDeathQuantity());

		dbManager.setString(56,prpLcompensatefyDto.getDeathUnit());

		dbManager.setDouble(57,prpLcompensatefyDto.getKillQuantity());

		dbManager.setString(58,prpLcompensatefyDto.getKillUnit());

		dbManager.setString(59,prpLcompensatefyDto.getBusinessType());

		dbManager.setString(60,prpLcompensatefyDto.getBusinessType1());

		dbManager.setString(61,prpLcompensatefyDto.getFinallyFlag());

		dbManager.setString(62,prpLcompensatefyDto.getMedicalType());

		dbManager.setString(63,prpLcompensatefyDto.getWoundGrade());
		
		dbManager.setString(64,prpLcompensatefyDto.getClaimType());

		// The DTO getters getThridLicenseNos and getThridCompanys feed the columns thridLicenseNo
		// and thridCompany. The getter and column names differ, so search for both when tracing
		// these fields.
		dbManager.setString(65,prpLcompensatefyDto.getThridLicenseNos());

		dbManager.setString(66,prpLcompensatefyDto.getThridCompanys());

		dbManager.setString(67,prpLcompensatefyDto.getBusinessFlag());

		dbManager.setString(68,prpLcompensatefyDto.getOtherFlag());

		// Indexes 69 to 71 fill the ObjectName, ObjectType and ObjectCode columns from the getters
		// spelled getOjectName, getOjectType and getOjectCode. Those are the real method names on
		// the DTO.
		dbManager.setString(69,prpLcompensatefyDto.getOjectName());
		
		dbManager.setString(70,prpLcompensatefyDto.getOjectType());
		
		dbManager.setString(71,prpLcompensatefyDto.getOjectCode());
		
		dbManager.setString(72,prpLcompensatefyDto.getUploadSerialNo());
		
		// payRefDate is the last date column, and uploadSerialNo is bound just before it at index
		// 72.
		dbManager.setDateTime(73, prpLcompensatefyDto.getPayrefDate());

		dbManager.setString(74,prpLcompensatefyDto.getClaimRelationNo());
		
		// yearmonth takes the last placeholder, number 75, matching its last place in the column
		// list.
		dbManager.setString(75,prpLcompensatefyDto.getYearMonth());

		// This sends the single insert. A constraint violation or any other database error throws
		// here, and nothing after this point runs.
		dbManager.executePreparedUpdate();

		// The info line is written only after executePreparedUpdate returns without an exception.
		logger.info("DBPrpLcompensatefyBase.insert() success!");
	}

	  /**
	 * 批量插入PrpLcompensatefy对象数据
	 * @param collection
	 * @throws Exception
	 */
	public  void insertAll (Collection collection)  throws Exception{

	   // This column list is in a different order from the one in insert. CompensateNo comes
	   // first, and compensateSerialNo and yearmonth are at positions 74 and 75. The indexes used
	   // in the loop below follow this list, not the one in insert.
	   String mainStatement =
	    " Insert Into PrpLcompensatefy ( CompensateNo, LFlag, CaseNo, Times, ClassCode, RiskCode, ClaimNo, PolicyNo, DeductCond, PreserveDate, CheckAgentCode, CheckAgentName, SurveyorName, CounterClaimerName, DutyDescription, Currency, SumLoss, " +
        " SumRest, SumDutyPaid, SumNoDutyFee, SumPaid, SumPrePaid, SumThisPaid, ReceiverName, Bank, Account, MakeCom, ComCode, HandlerCode, Handler1Code, ApproverCode, UnderWriteCode, UnderWriteName, StatisticsYM, OperatorCode, InputDate, UnderWriteEndDate, " +
        " UnderWriteFlag, Remark, Flag, CaseType, IndemnityDutyRate, IndemnityDuty, result, LossesNumber, LossesUnitCode, DamageInsured, DisasterArea, DisasterUnit, AffectedArea, AffectedUnit, NoProductionArea, NoProductionUnit, DeathQuantity, DeathUnit, " +
		" KillQuantity, KillUnit, BusinessType, BusinessType1, FinallyFlag, MedicalType, WoundGrade, claimType, thridLicenseNo, thridCompany, BusinessFlag, OtherFlag, ObjectName, ObjectType, ObjectCode, UploadSerialNo, payRefDate, claimRelationNo,compensateSerialNo,yearmonth )" ;

	    // There are 75 placeholders here too. The statement is prepared once and reused for every
	    // record in the collection.
	    String peparedSatement = mainStatement +
        " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" ;

		// Only the placeholder form is logged, and it is not guarded, so the values of individual
		// records never appear in the log.
		logger.debug(peparedSatement);

	    //prepare statement
		dbManager.prepareStatement(peparedSatement);
		// count is the zero-based position of the record being handled. It is compared with
		// collection.size() to find the last record.
		int count = 0;

	    //do insert action for each record
	    Iterator i = collection.iterator();

	    // An empty collection never enters the loop. The statement is prepared but no batch runs,
	    // and the method still logs success.
	    while(i.hasNext())
	    {
	    	// The collection is raw, so every element must be a PrpLcompensatefyDto. Any other
	    	// element type throws ClassCastException partway through, after earlier batches may
	    	// already have run.
	    	PrpLcompensatefyDto prpLcompensatefyDto = (PrpLcompensatefyDto)i.next();

		    // Index 1 holds CompensateNo here, not compensateSerialNo as in insert. The values are
		    // rebound for each record on the same prepared statement.
		    dbManager.setString(1, prpLcompensatefyDto.getCompensateNo());

			dbManager.setString(2,prpLcompensatefyDto.getLFlag());

			dbManager.setString(3,prpLcompensatefyDto.getCaseNo());

			dbManager.setInt(4,prpLcompensatefyDto.getTimes());

			dbManager.setString(5,prpLcompensatefyDto.getClassCode());

			dbManager.setString(6,prpLcompensatefyDto.getRiskCode());

			dbManager.setString(7,prpLcompensatefyDto.getClaimNo());

			dbManager.setString(8,prpLcompensatefyDto.getPolicyNo());

			dbManager.setString(9,prpLcompensatefyDto.getDeductCond());

			dbManager.setDateTime(10, prpLcompensatefyDto.getPreserveDate());

			dbManager.setString(11,prpLcompensatefyDto.getCheckAgentCode());

			dbManager.setString(12,prpLcompensatefyDto.getCheckAgentName());

			dbManager.setString(13,prpLcompensatefyDto.getSurveyorName());

			dbManager.setString(14,prpLcompensatefyDto.getCounterClaimerName());

			dbManager.setString(15,prpLcompensatefyDto.getDutyDescription());

			dbManager.setString(16,prpLcompensatefyDto.getCurrency());

			dbManager.setDouble(17,prpLcompensatefyDto.getSumLoss());

			dbManager.setDouble(18,prpLcompensatefyDto.getSumRest());

			dbManager.setDouble(19,prpLcompensatefyDto.getSumDutyPaid());

			dbManager.setDouble(20,prpLcompensatefyDto.getSumNoDutyFee());

			dbManager.setDouble(21,prpLcompensatefyDto.getSumPaid());

			dbManager.setDouble(22,prpLcompensatefyDto.getSumPrePaid());

			dbManager.setDouble(23,prpLcompensatefyDto.getSumThisPaid());

			dbManager.setString(24,prpLcompensatefyDto.getReceiverName());

			dbManager.setString(25,prpLcompensatefyDto.getBank());

			dbManager.setString(26,prpLcompensatefyDto.getAccount());

			dbManager.setString(27,prpLcompensatefyDto.getMakeCom());

			dbManager.setString(28,prpLcompensatefyDto.getComCode());

			dbManager.setString(29,prpLcompensatefyDto.getHandlerCode());

			dbManager.setString(30,prpLcompensatefyDto.getHandler1Code());

			dbManager.setString(31,prpLcompensatefyDto.getApproverCode());

			dbManager.setString(32,prpLcompensatefyDto.getUnderWriteCode());

			dbManager.setString(33,prpLcompensatefyDto.getUnderWriteName());

			dbManager.setDateTime(34, prpLcompensatefyDto.getStatisticsYM());

			dbManager.setString(35,prpLcompensatefyDto.getOperatorCode());

			dbManager.setDateTime(36, prpLcompensatefyDto.getInputDate());

			dbManager.setDateTime(37, prpLcompensatefyDto.getUnderWriteEndDate());

			dbManager.setString(38,prpLcompensatefyDto.getUnderWriteFlag());

			dbManager.setString(39,prpLcompensatefyDto.getRemark());

			dbManager.setString(40,prpLcompensatefyDto.getFlag());

			dbManager.setString(41,prpLcompensatefyDto.getCaseType());

			dbManager.setDouble(42,prpLcompensatefyDto.getIndemnityDutyRate());

			dbManager.setString(43,prpLcompensatefyDto.getIndemnityDuty());

			dbManager.setString(44,prpLcompensatefyDto.getResult());

			dbManager.setDouble(45,prpLcompensatefyDto.getLossesNumber());
			
			dbManager.setString(46,prpLcompensatefyDto.getLossesUnitCode());

			dbManager.setDouble(47,prpLcompensatefyDto.getDamageInsured());

			dbManager.setDouble(48,prpLcompensatefyDto.getDisasterArea());

			dbManager.setString(49,prpLcompensatefyDto.getDisasterUnit());

			dbManager.setDouble(50,prpLcompensatefyDto.getAffectedArea());

			dbManager.setString(51,prpLcompensatefyDto.getAffectedUnit());

			dbManager.setDouble(52,prpLcompensatefyDto.getNoProductionArea());

			dbManager.setString(53,prpLcompensatefyDto.getNoProductionUnit());

			dbManager.setDouble(54,prpLcompensatefyDto.getDeathQuantity());

			dbManager.setString(55,prpLcompensatefyDto.getDeathUnit());

			dbManager.setDouble(56,prpLcompensatefyDto.getKillQuantity());

			dbManager.setString(57,prpLcompensatefyDto.getKillUnit());

			dbManager.setString(58,prpLcompensatefyDto.getBusinessType());

			dbManager.setString(59,prpLcompensatefyDto.getBusinessType1());

			dbManager.setString(60,prpLcompensatefyDto.getFinallyFlag());

			dbManager.setString(61,prpLcompensatefyDto.getMedicalType());

			dbManager.setString(62,prpLcompensatefyDto.getWoundGrade());
			
			dbManager.setString(63,prpLcompensatefyDto.getClaimType());

			dbManager.setString(64,prpLcompensatefyDto.getThridLicenseNos());

			dbManager.setString(65,prpLcompensatefyDto.getThridCompanys());

			dbManager.setString(66,prpLcompensatefyDto.getBusinessFlag());

			dbManager.setString(67,prpLcompensatefyDto.getOtherFlag());

			dbManager.setString(68,prpLcompensatefyDto.getOjectName());
			
			dbManager.setString(69,prpLcompensatefyDto.getOjectType());
			
			dbManager.setString(70,prpLcompensatefyDto.getOjectCode());
			
			dbManager.setString(71,prpLcompensatefyDto.getUploadSerialNo());
			
			dbManager.setDateTime(72, prpLcompensatefyDto.getPayrefDate());

			dbManager.setString(73,prpLcompensatefyDto.getClaimRelationNo());
			
			// compensateSerialNo binds at 74 and yearmonth at 75, matching their places at the end
			// of this method's column list.
			dbManager.setString(74,prpLcompensatefyDto.getCompensateSerialNo());
			
			dbManager.setString(75,prpLcompensatefyDto.getYearMonth());
			
			// addBatch adds the values bound so far to the pending batch. Every one of the 75
			// positions must be set again for each record before this call.
			dbManager.addBatch();

			//execute updateBath
			if(count%1000==0&&count!=0||count==collection.size()-1){
				       // A batch runs when count is a positive multiple of 1000 or is the last
				       // index. For 2500 records, batches run at counts 1000, 2000 and 2499,
				       // holding 1001, 1000 and 499 rows. For one record, count 0 equals size
				       // minus one, so it runs at once.
				       this.dbManager.executePreparedUpdateBatch();
				       // The queued batch is cleared after it executes. This keeps those rows from
				       // being sent again when the next batch runs.
				       this.dbManager.getStatement().clearBatch();
			}
			// The counter goes up only after the flush check. So the check always sees the
			// zero-based index of the record just queued.
			count++;
	    }

		// This is logged once after all batches. A failure in any batch throws before reaching it.
		logger.info("DBPrpLcompensatefyBase.insertAll() success!");
	}

	/**
	 * delete a record from PrpLcompensatefy
	 * @param compensateNo
	 * @throws Exception
	 */

	public  void delete(String compensateNo) throws Exception {

	    // The delete filters on CompensateNo alone. It removes every row with that number,
	    // whatever its compensateSerialNo, unlike findByPrimaryKey and update, which also match
	    // the serial.
	    String peparedSatement = " Delete From PrpLcompensatefy Where " +
        " CompensateNo = ?" ;

		// The literal text starts as an empty string and only gets a value when debug logging is
		// on.
		String statement = "" ;

	    if (logger.isDebugEnabled()) {

	    	// The number is pasted between quotes only for the log line. The actual delete binds
	    	// it as a parameter below.
	    	statement = "Delete From PrpLcompensatefy Where " +
            " CompensateNo = '" + compensateNo + "'" ;

	    	logger.debug(statement);
	    }

		//prepare statement
	    dbManager.prepareStatement(peparedSatement);

		//set value
        dbManager.setString(1,compensateNo) ;


		//execute update
	    dbManager.executePreparedUpdate() ;

		// This is logged even when no row matched, because the affected-row count from
		// executePreparedUpdate is not checked.
		logger.info("DBPrpLcompensatefyBase.delete() success!");
	}



	  /**
	 * find a record from PrpLcompensatefy
	 * @param compensateNo
	 * @param compensateSerialNo 过程号
	 * @return
	 * @throws Exception
	 */
	public  PrpLcompensatefyDto findByPrimaryKey(String compensateNo,String compensateSerialNo)
	   throws Exception {

	   // The select list has 75 columns, starting with CompensateNo and ending with
	   // compensateSerialNo and yearmonth. Each number passed to getString, getInt, getDouble or
	   // getDateTime below is a position in this list.
	   String mainStatement =
	    " Select CompensateNo, LFlag, CaseNo, Times, ClassCode, RiskCode, ClaimNo, PolicyNo, DeductCond, PreserveDate, CheckAgentCode, CheckAgentName, SurveyorName, CounterClaimerName, DutyDescription, Currency, SumLoss, SumRest, SumDutyPaid, SumNoDutyFee, SumPaid, SumPrePaid, SumThisPaid, ReceiverName, Bank, Account, MakeCom, ComCode, HandlerCode, Handler1Code, ApproverCode, UnderWriteCode, UnderWriteName, StatisticsYM, OperatorCode, InputDate, UnderWriteEndDate, UnderWriteFlag, Remark, Flag, CaseType, IndemnityDutyRate, IndemnityDuty, Result, LossesNumber, LossesUnitCode, DamageInsured, DisasterArea, DisasterUnit, AffectedArea, AffectedUnit, NoProductionArea, NoProductionUnit, DeathQuantity, DeathUnit, KillQuantity, KillUnit, BusinessType, BusinessType1, FinallyFlag, MedicalType, WoundGrade,  ClaimType, ThridLicenseNo,  ThridCompany, BusinessFlag, OtherFlag ,ObjectName,ObjectType,ObjectCode, uploadSerialNo, payRefDate,  claimRelationNo,compensateSerialNo,yearmonth  From PrpLcompensatefy" ;

	   // Both key parts are bound. Index 1 is CompensateNo and index 2 is compensateSerialNo, in
	   // the order the question marks appear.
	   String statement = mainStatement + " Where " +
	   " CompensateNo = ? and compensateSerialNo= ? " ;

	   // The result stays null when no row matches. That null is what the caller gets back, not an
	   // exception.
	   PrpLcompensatefyDto prpLcompensatefyDto = null;

		if(logger.isDebugEnabled()){

			 // The debug text shows only CompensateNo. To see which serial was asked for, check
			 // the call site, because the log does not show it.
			 String debugStatement = mainStatement + " Where " +
	         " CompensateNo = '"+compensateNo+"'" ;

			 logger.debug(debugStatement);
        }

		//prepare statement
        dbManager.prepareStatement(statement);

        //set value
        dbManager.setString(1, compensateNo);
        // A null serial is still bound. Under standard SQL, compensateSerialNo = NULL matches
        // nothing, so the method would return null.
        dbManager.setString(2, compensateSerialNo);

		//execute query
		ResultSet resultSet = dbManager.executePreparedQuery();

		// Only the first row is read. If more rows share both key values, the rest are ignored and
		// the order between them is not defined.
		if (resultSet.next()) {

            prpLcompensatefyDto = new PrpLcompensatefyDto();

		   	// Reading starts at position 1 because JDBC column positions start at 1. CompensateNo
		   	// is first in the select list.
		   	prpLcompensatefyDto.setCompensateNo(this.dbManager.getString(resultSet, 1));

		   	prpLcompensatefyDto.setLFlag(this.dbManager.getString(resultSet, 2));

		   	prpLcompensatefyDto.setCaseNo(this.dbManager.getString(resultSet, 3));

		   	prpLcompensatefyDto.setTimes(this.dbManager.getInt(resultSet, 4));

		   	prpLcompensatefyDto.setClassCode(this.dbManager.getString(resultSet, 5));

		   	prpLcompensatefyDto.setRiskCode(this.dbManager.getString(resultSet, 6));

		   	prpLcompensatefyDto.setClaimNo(this.dbManager.getString(resultSet, 7));

		   	prpLcompensatefyDto.setPolicyNo(this.dbManager.getString(resultSet, 8));

		   	prpLcompensatefyDto.setDeductCond(this.dbManager.getString(resultSet, 9));

		   	// For date columns, getDateTime takes an extra first number before the position. It is
		   	// 13 for PreserveDate, StatisticsYM, InputDate and UnderWriteEndDate, and 16 for
		   	// payRefDate. The second number, here 10, is the column position.
		   	prpLcompensatefyDto.setPreserveDate(this.dbManager.getDateTime(resultSet, 13, 10));

		   	prpLcompensatefyDto.setCheckAgentCode(this.dbManager.getString(resultSet, 11));

		   	prpLcompensatefyDto.setCheckAgentName(this.dbManager.getString(resultSet, 12));

		   	// Position 13 here is the SurveyorName column. Do not mix it up with the 13 passed as
		   	// the first argument to getDateTime above.
		   	prpLcompensatefyDto.setSurveyorName(this.dbManager.getString(resultSet, 13));

		   	prpLcompensatefyDto.setCounterClaimerName(this.dbManager.getString(resultSet, 14));

		   	prpLcompensatefyDto.setDutyDescription(this.dbManager.getString(resultSet, 15));

		   	prpLcompensatefyDto.setCurrency(this.dbManager.getString(resultSet, 16));

		   	// Positions 17 to 23 are the seven money amounts read with getDouble. They map back to
		   	// the setters in the same order that insert used to bind them.
		   	prpLcompensatefyDto.setSumLoss(this.dbManager.getDouble(resultSet, 17));

		   	prpLcompensatefyDto.setSumRest(this.dbManager.getDouble(resultSet, 18));

		   	prpLcompensatefyDto.setSumDutyPaid(this.dbManager.getDouble(resultSet, 19));

		   	prpLcompensatefyDto.setSumNoDutyFee(this.dbManager.getDouble(resultSet, 20));

		   	prpLcompensatefyDto.setSumPaid(this.dbManager.getDouble(resultSet, 21));

		   	prpLcompensatefyDto.setSumPrePaid(this.dbManager.getDouble(resultSet, 22));

		   	prpLcompensatefyDto.setSumThisPaid(this.dbManager.getDouble(resultSet, 23));

		   	prpLcompensatefyDto.setReceiverName(this.dbManager.getString(resultSet, 24));

		   	prpLcompensatefyDto.setBank(this.dbManager.getString(resultSet, 25));

		   	prpLcompensatefyDto.setAccount(this.dbManager.getString(resultSet, 26));

		   	prpLcompensatefyDto.setMakeCom(this.dbManager.getString(resultSet, 27));

		   	prpLcompensatefyDto.setComCode(this.dbManager.getString(resultSet, 28));

		   	prpLcompensatefyDto.setHandlerCode(this.dbManager.getString(resultSet, 29));

		   	prpLcompensatefyDto.setHandler1Code(this.dbManager.getString(resultSet, 30));

		   	prpLcompensatefyDto.setApproverCode(this.dbManager.getString(resultSet, 31));

		   	prpLcompensatefyDto.setUnderWriteCode(this.dbManager.getString(resultSet, 32));

		   	prpLcompensatefyDto.setUnderWriteName(this.dbManager.getString(resultSet, 33));

		   	prpLcompensatefyDto.setStatisticsYM(this.dbManager.getDateTime(resultSet, 13, 34));

		   	prpLcompensatefyDto.setOperatorCode(this.dbManager.getString(resultSet, 35));

		   	prpLcompensatefyDto.setInputDate(this.dbManager.getDateTime(resultSet, 13, 36));

		   	prpLcompensatefyDto.setUnderWriteEndDate(this.dbManager.getDateTime(resultSet, 13, 37));

		   	prpLcompensatefyDto.setUnderWriteFlag(this.dbManager.getString(resultSet, 38));

		   	prpLcompensatefyDto.setRemark(this.dbManager.getString(resultSet, 39));

		   	prpLcompensatefyDto.setFlag(this.dbManager.getString(resultSet, 40));

		   	prpLcompensatefyDto.setCaseType(this.dbManager.getString(resultSet, 41));

		   	prpLcompensatefyDto.setIndemnityDutyRate(this.dbManager.getDouble(resultSet, 42));

		   	prpLcompensatefyDto.setIndemnityDuty(this.dbManager.getString(resultSet, 43));
		   	
		   	prpLcompensatefyDto.setResult(this.dbManager.getString(resultSet, 44));
		   	
		    // Positions 45 to 57 alternate numeric measures and unit strings, mirroring the
		    // binding order in insert.
		    prpLcompensatefyDto.setLossesNumber(this.dbManager.getDouble(resultSet, 45));

		    prpLcompensatefyDto.setLossesUnitCode(this.dbManager.getString(resultSet, 46));
		    
		    prpLcompensatefyDto.setDamageInsured(this.dbManager.getDouble(resultSet, 47));

		    prpLcompensatefyDto.setDisasterArea(this.dbManager.getDouble(resultSet, 48));

		    prpLcompensatefyDto.setDisasterUnit(this.dbManager.getString(resultSet, 49));

		    prpLcompensatefyDto.setAffectedArea(this.dbManager.getDouble(resultSet, 50));

		    prpLcompensatefyDto.setAffectedUnit(this.dbManager.getString(resultSet, 51));

		    prpLcompensatefyDto.setNoProductionArea(this.dbManager.getDouble(resultSet, 52));

		    prpLcompensatefyDto.setNoProductionUnit(this.dbManager.getString(resultSet, 53));

		    prpLcompensatefyDto.setDeathQuantity(this.dbManager.getDouble(resultSet, 54));

		    prpLcompensatefyDto.setDeathUnit(this.dbManager.getString(resultSet, 55));

		    prpLcompensatefyDto.setKillQuantity(this.dbManager.getDouble(resultSet, 56));

		    prpLcompensatefyDto.setKillUnit(this.dbManager.getString(resultSet, 57));

		    prpLcompensatefyDto.setBusinessType(this.dbManager.getString(resultSet, 58));

		    prpLcompensatefyDto.setBusinessType1(this.dbManager.getString(resultSet, 59));

		    prpLcompensatefyDto.setFinallyFlag(this.dbManager.getString(resultSet, 60));

		    prpLcompensatefyDto.setMedicalType(this.dbManager.getString(resultSet, 61));

		    prpLcompensatefyDto.setWoundGrade(this.dbManager.getString(resultSet, 62));
		    
		    prpLcompensatefyDto.setClaimType(this.dbManager.getString(resultSet, 63));

		    // The columns ThridLicenseNo and ThridCompany go to the DTO setters setThridLicenseNos
		    // and setThridCompanys.
		    prpLcompensatefyDto.setThridLicenseNos(this.dbManager.getString(resultSet, 64));

		    prpLcompensatefyDto.setThridCompanys(this.dbManager.getString(resultSet, 65));

		    prpLcompensatefyDto.setBusinessFlag(this.dbManager.getString(resultSet, 66));

		    prpLcompensatefyDto.setOtherFlag(this.dbManager.getString(resultSet, 67));
		    
		    // Positions 68 to 70 are ObjectName, ObjectType and ObjectCode, stored through the
		    // setters spelled setOjectName, setOjectType and setOjectCode.
		    prpLcompensatefyDto.setOjectName(this.dbManager.getString(resultSet, 68));
		    
		    prpLcompensatefyDto.setOjectType(this.dbManager.getString(resultSet, 69));
		    
		    prpLcompensatefyDto.setOjectCode(this.dbManager.getString(resultSet, 70));
		    
		    prpLcompensatefyDto.setUploadSerialNo(this.dbManager.getString(resultSet, 71));
		    
		    // payRefDate is read with 16 as the first getDateTime argument, where the other date
		    // columns pass 13. Keep each value as it is when copying this mapping.
		    prpLcompensatefyDto.setPayrefDate(this.dbManager.getDateTime(resultSet, 16, 72));
		    
		    prpLcompensatefyDto.setClaimRelationNo(this.dbManager.getString(resultSet, 73));
		    
		    // The serial and yearmonth come last, at 74 and 75, both read as strings.
		    prpLcompensatefyDto.setCompensateSerialNo(this.dbManager.getString(resultSet, 74));
		    
		    prpLcompensatefyDto.setYearMonth(this.dbManager.getString(resultSet, 75));

		    logger.info("DBPrpLcompensatefyBase.findByPrimaryKey() success!");
        }else{
			// A failure here only means no row matched. It is logged at info level, no exception
			// is thrown, and the method returns null.
			logger.info("DBPrpLcompensatefyBase.findByPrimaryKey() failure!");
		}
		// The result set is closed before returning, but only on this normal path. If reading a
		// column throws, it stays open.
		resultSet.close();
	    return prpLcompensatefyDto ;
	}

	  /**
	 * find a record from PrpLcompensate by claim number
	 * @param claimNo
	 * @return
	 * @throws Exception
	 */
	public  PrpLcompensatefyDto findByClaimNo(String claimNo) throws Exception {
		   // The column list and positions match findByPrimaryKey exactly, so the same positional
		   // reads below apply. This query reads PrpLcompensate, not PrpLcompensatefy.
		   String mainStatement =
			    " Select CompensateNo, LFlag, CaseNo, Times, ClassCode, RiskCode, ClaimNo, PolicyNo, DeductCond, PreserveDate, CheckAgentCode, CheckAgentName, SurveyorName, CounterClaimerName, DutyDescription, Currency, SumLoss, SumRest, SumDutyPaid, SumNoDutyFee, SumPaid, SumPrePaid, SumThisPaid, ReceiverName, Bank, Account, MakeCom, ComCode, HandlerCode, Handler1Code, ApproverCode, UnderWriteCode, UnderWriteName, StatisticsYM, OperatorCode, InputDate, UnderWriteEndDate, UnderWriteFlag, Remark, Flag, CaseType, IndemnityDutyRate, IndemnityDuty, Result, LossesNumber, LossesUnitCode, DamageInsured, DisasterArea, DisasterUnit, AffectedArea, AffectedUnit, NoProductionArea, NoProductionUnit, DeathQuantity, DeathUnit, KillQuantity, KillUnit, BusinessType, BusinessType1, FinallyFlag, MedicalType, WoundGrade,  ClaimType, ThridLicenseNo,  ThridCompany, BusinessFlag, OtherFlag ,ObjectName,ObjectType,ObjectCode, uploadSerialNo, payRefDate,  claimRelationNo,  compensateSerialNo,  yearmonth  From PrpLcompensate" ;

		   // claimNo is the only filter. If several rows share a claim number, the first row the
		   // database returns is used, and there is no ORDER BY to decide which.
		   String statement = mainStatement + " Where " +
		   " claimNo = ?  " ;

		   // The method returns null when the claim number matches nothing.
		   PrpLcompensatefyDto prpLcompensatefyDto = null;

			if(logger.isDebugEnabled()){

				 String debugStatement = mainStatement + " Where " +
		         " claimNo = '"+claimNo+"'" ;

				 logger.debug(debugStatement);
	        }

			//prepare statement
	        dbManager.prepareStatement(statement);

	        //set value
	        dbManager.setString(1, claimNo);

			//execute query
			ResultSet resultSet = dbManager.executePreparedQuery();

			// Only one row is turned into a DTO. Callers that need every row for a claim should
			// use findByConditions.
			if (resultSet.next()) {

	            prpLcompensatefyDto = new PrpLcompensatefyDto();

			   	prpLcompensatefyDto.setCompensateNo(this.dbManager.getString(resultSet, 1));

			   	prpLcompensatefyDto.setLFlag(this.dbManager.getString(resultSet, 2));

			   	prpLcompensatefyDto.setCaseNo(this.dbManager.getString(resultSet, 3));

			   	prpLcompensatefyDto.setTimes(this.dbManager.getInt(resultSet, 4));

			   	prpLcompensatefyDto.setClassCode(this.dbManager.getString(resultSet, 5));

			   	prpLcompensatefyDto.setRiskCode(this.dbManager.getString(resultSet, 6));

			   	prpLcompensatefyDto.setClaimNo(this.dbManager.getString(resultSet, 7));

			   	prpLcompensatefyDto.setPolicyNo(this.dbManager.getString(resultSet, 8));

			   	prpLcompensatefyDto.setDeductCond(this.dbManager.getString(resultSet, 9));

			   	// The same getDateTime arguments as findByPrimaryKey are used: 13 before the
			   	// position for the four regular dates, 16 for payRefDate.
			   	prpLcompensatefyDto.setPreserveDate(this.dbManager.getDateTime(resultSet, 13, 10));

			   	prpLcompensatefyDto.setCheckAgentCode(this.dbManager.getString(resultSet, 11));

			   	prpLcompensatefyDto.setCheckAgentName(this.dbManager.getString(resultSet, 12));

			   	prpLcompensatefyDto.setSurveyorName(this.dbManager.getString(resultSet, 13));

			   	prpLcompensatefyDto.setCounterClaimerName(this.dbManager.getString(resultSet, 14));

			   	prpLcompensatefyDto.setDutyDescription(this.dbManager.getString(resultSet, 15));

			   	prpLcompensatefyDto.setCurrency(this.dbManager.getString(resultSet, 16));

			   	prpLcompensatefyDto.setSumLoss(this.dbManager.getDouble(resultSet, 17));

			   	prpLcompensatefyDto.setSumRest(this.dbManager.getDouble(resultSet, 18));

			   	prpLcompensatefyDto.setSumDutyPaid(this.dbManager.getDouble(resultSet, 19));

			   	prpLcompensatefyDto.setSumNoDutyFee(this.dbManager.getDouble(resultSet, 20));

			   	prpLcompensatefyDto.setSumPaid(this.dbManager.getDouble(resultSet, 21));

			   	prpLcompensatefyDto.setSumPrePaid(this.dbManager.getDouble(resultSet, 22));

			   	prpLcompensatefyDto.setSumThisPaid(this.dbManager.getDouble(resultSet, 23));

			   	prpLcompensatefyDto.setReceiverName(this.dbManager.getString(resultSet, 24));

			   	prpLcompensatefyDto.setBank(this.dbManager.getString(resultSet, 25));

			   	prpLcompensatefyDto.setAccount(this.dbManager.getString(resultSet, 26));

			   	prpLcompensatefyDto.setMakeCom(this.dbManager.getString(resultSet, 27));

			   	prpLcompensatefyDto.setComCode(this.dbManager.getString(resultSet, 28));

			   	prpLcompensatefyDto.setHandlerCode(this.dbManager.getString(resultSet, 29));

			   	prpLcompensatefyDto.setHandler1Code(this.dbManager.getString(resultSet, 30));

			   	prpLcompensatefyDto.setApproverCode(this.dbManager.getString(resultSet, 31));

			   	prpLcompensatefyDto.setUnderWriteCode(this.dbManager.getString(resultSet, 32));

			   	prpLcompensatefyDto.setUnderWriteName(this.dbManager.getString(resultSet, 33));

			   	prpLcompensatefyDto.setStatisticsYM(this.dbManager.getDateTime(resultSet, 13, 34));

			   	prpLcompensatefyDto.setOperatorCode(this.dbManager.getString(resultSet, 35));

			   	prpLcompensatefyDto.setInputDate(this.dbManager.getDateTime(resultSet, 13, 36));

			   	prpLcompensatefyDto.setUnderWriteEndDate(this.dbManager.getDateTime(resultSet, 13, 37));

			   	prpLcompensatefyDto.setUnderWriteFlag(this.dbManager.getString(resultSet, 38));

			   	prpLcompensatefyDto.setRemark(this.dbManager.getString(resultSet, 39));

			   	prpLcompensatefyDto.setFlag(this.dbManager.getString(resultSet, 40));

			   	prpLcompensatefyDto.setCaseType(this.dbManager.getString(resultSet, 41));

			   	prpLcompensatefyDto.setIndemnityDutyRate(this.dbManager.getDouble(resultSet, 42));

			   	prpLcompensatefyDto.setIndemnityDuty(this.dbManager.getString(resultSet, 43));
			   	
			   	prpLcompensatefyDto.setResult(this.dbManager.getString(resultSet, 44));
			   	
			    prpLcompensatefyDto.setLossesNumber(this.dbManager.getDouble(resultSet, 45));

			    prpLcompensatefyDto.setLossesUnitCode(this.dbManager.getString(resultSet, 46));
			    
			    prpLcompensatefyDto.setDamageInsured(this.dbManager.getDouble(resultSet, 47));

			    prpLcompensatefyDto.setDisasterArea(this.dbManager.getDouble(resultSet, 48));

			    prpLcompensatefyDto.setDisasterUnit(this.dbManager.getString(resultSet, 49));

			    prpLcompensatefyDto.setAffectedArea(this.dbManager.getDouble(resultSet, 50));

			    prpLcompensatefyDto.setAffectedUnit(this.dbManager.getString(resultSet, 51));

			    prpLcompensatefyDto.setNoProductionArea(this.dbManager.getDouble(resultSet, 52));

			    prpLcompensatefyDto.setNoProductionUnit(this.dbManager.getString(resultSet, 53));

			    prpLcompensatefyDto.setDeathQuantity(this.dbManager.getDouble(resultSet, 54));

			    prpLcompensatefyDto.setDeathUnit(this.dbManager.getString(resultSet, 55));

			    prpLcompensatefyDto.setKillQuantity(this.dbManager.getDouble(resultSet, 56));

			    prpLcompensatefyDto.setKillUnit(this.dbManager.getString(resultSet, 57));

			    prpLcompensatefyDto.setBusinessType(this.dbManager.getString(resultSet, 58));

			    prpLcompensatefyDto.setBusinessType1(this.dbManager.getString(resultSet, 59));

			    prpLcompensatefyDto.setFinallyFlag(this.dbManager.getString(resultSet, 60));

			    prpLcompensatefyDto.setMedicalType(this.dbManager.getString(resultSet, 61));

			    prpLcompensatefyDto.setWoundGrade(this.dbManager.getString(resultSet, 62));
			    
			    prpLcompensatefyDto.setClaimType(this.dbManager.getString(resultSet, 63));

			    prpLcompensatefyDto.setThridLicenseNos(this.dbManager.getString(resultSet, 64));

			    prpLcompensatefyDto.setThridCompanys(this.dbManager.getString(resultSet, 65));

			    prpLcompensatefyDto.setBusinessFlag(this.dbManager.getString(resultSet, 66));

			    prpLcompensatefyDto.setOtherFlag(this.dbManager.getString(resultSet, 67));
			    
			    prpLcompensatefyDto.setOjectName(this.dbManager.getString(resultSet, 68));
			    
			    prpLcompensatefyDto.setOjectType(this.dbManager.getString(resultSet, 69));
			    
			    prpLcompensatefyDto.setOjectCode(this.dbManager.getString(resultSet, 70));
			    
			    prpLcompensatefyDto.setUploadSerialNo(this.dbManager.getString(resultSet, 71));
			    
			    // payRefDate is read at position 72 with 16 as the first getDateTime argument.
			    prpLcompensatefyDto.setPayrefDate(this.dbManager.getDateTime(resultSet, 16, 72));
			    
			    prpLcompensatefyDto.setClaimRelationNo(this.dbManager.getString(resultSet, 73));
			    
			    prpLcompensatefyDto.setCompensateSerialNo(this.dbManager.getString(resultSet, 74));
			    
			    prpLcompensatefyDto.setYearMonth(this.dbManager.getString(resultSet, 75));

			    // The success and failure messages here reuse the findByPrimaryKey wording, so a
			    // log search on that text matches both lookups.
			    logger.info("DBPrpLcompensatefyBase.findByPrimaryKey() success!");
	        }else{
				logger.info("DBPrpLcompensatefyBase.findByPrimaryKey() failure!");
			}
			// The cursor is closed before the DTO or null is returned.
			resultSet.close();
		    return prpLcompensatefyDto ;
		}

	/**
	 * update a record in PrpLcompensatefy
	 * @param prpLcompensatefyDto
	 * @throws Exception
	 */
	public  void update(PrpLcompensatefyDto prpLcompensatefyDto)
	   throws Exception {

	  // There are 73 assignments and two key conditions, 75 placeholders in all. CompensateNo and
	  // compensateSerialNo appear only in the WHERE clause, so they are never changed. The DTO's
	  // key values choose which row gets overwritten.
	  String statement =
	    " Update PrpLcompensatefy Set LFlag = ?, CaseNo = ?, Times = ?, ClassCode = ?, RiskCode = ?, ClaimNo = ?, PolicyNo = ?, DeductCond = ?, PreserveDate = ?, CheckAgentCode = ?, CheckAgentName = ?, SurveyorName = ?, CounterClaimerName = ?, DutyDescription = ?, Currency = ?, SumLoss = ?, SumRest = ?, SumDutyPaid = ?, SumNoDutyFee = ?, SumPaid = ?, SumPrePaid = ?, SumThisPaid = ?, ReceiverName = ?, Bank = ?, Account = ?, MakeCom = ?, ComCode = ?, HandlerCode = ?, Handler1Code = ?, ApproverCode = ?, UnderWriteCode = ?, UnderWriteName = ?, StatisticsYM = ?, OperatorCode = ?, InputDate = ?, UnderWriteEndDate = ?, UnderWriteFlag = ?, Remark = ?, Flag = ?, CaseType = ?, IndemnityDutyRate = ?, IndemnityDuty = ?, Result = ?, LossesNumber = ?, LossesUnitCode = ?, DamageInsured = ?, DisasterArea = ?, DisasterUnit = ?, AffectedArea = ?, " +
        " AffectedUnit = ?, NoProductionArea = ?, NoProductionUnit = ?, DeathQuantity = ?, DeathUnit = ?, KillQuantity = ?, KillUnit = ?, BusinessType = ?, BusinessType1 = ?, FinallyFlag = ?, MedicalType = ?, WoundGrade = ?, claimType = ?, thridLicenseNo = ?, thridCompany = ?, BusinessFlag = ?, OtherFlag = ?,  ObjectName = ?, ObjectType = ?, ObjectCode = ?, uploadSerialNo = ?, payRefDate = ?,  claimRelationNo = ?,  yearmonth = ?  Where " +
        "CompensateNo = ?  and compensateSerialNo = ? ";

     // The literal update text stays null unless debug logging is enabled.
     String debugStatement = null;

        //prepare debug
	    if(logger.isDebugEnabled()){

	          // The log text is built by hand and includes the key values in the SET part. The
	          // statement that actually runs is the prepared one above, so only the log line
	          // reflects how this text is assembled.
	          debugStatement	= new StringBuilder("Update PrpLcompensate Set ").
	    	  append(" compensateSerialNo = '").append(prpLcompensatefyDto.getCompensateSerialNo()).append("',").
	    	  append(" CompensateNo = '").append(prpLcompensatefyDto.getCompensateNo()).append("',").
	          append(" LFlag = '").append(prpLcompensatefyDto.getLFlag()).append("',").
	          append(" CaseNo = '").append(prpLcompensatefyDto.getCaseNo()).append("',").
	          append(" Times = ").append(prpLcompensatefyDto.getTimes()).append(",").
	          append(" ClassCode = '").append(prpLcompensatefyDto.getClassCode()).append("',").
	          append(" RiskCode = '").append(prpLcompensatefyDto.getRiskCode()).append("',").
	          append(" ClaimNo = '").append(prpLcompensatefyDto.getClaimNo()).append("',").
	          append(" PolicyNo = '").append(prpLcompensatefyDto.getPolicyNo()).append("',").
	          append(" DeductCond = '").append(prpLcompensatefyDto.getDeductCond()).append("',").
	          append(" PreserveDate = '").append(prpLcompensatefyDto.getPreserveDate()).append("',").
	          append(" CheckAgentCode = '").append(prpLcompensatefyDto.getCheckAgentCode()).append("',").
	          append(" CheckAgentName = '").append(prpLcompensatefyDto.getCheckAgentName()).append("',").
	          append(" SurveyorName = '").append(prpLcompensatefyDto.getSurveyorName()).append("',").
	          append(" CounterClaimerName = '").append(prpLcompensatefyDto.getCounterClaimerName()).append("',").
	          append(" DutyDescription = '").append(prpLcompensatefyDto.getDutyDescription()).append("',").
	          append(" Currency = '").append(prpLcompensatefyDto.getCurrency()).append("',").
	          append(" SumLoss = '").append(prpLcompensatefyDto.getSumLoss()).append("',").
	          append(" SumRest = '").append(prpLcompensatefyDto.getSumRest()).append("',").
	          append(" SumDutyPaid = '").append(prpLcompensatefyDto.getSumDutyPaid()).append("',").
	          append(" SumNoDutyFee = '").append(prpLcompensatefyDto.getSumNoDutyFee()).append("',").
	          append(" SumPaid = '").append(prpLcompensatefyDto.getSumPaid()).append("',").
	          append(" SumPrePaid = '").append(prpLcompensatefyDto.getSumPrePaid()).append("',").
	          append(" SumThisPaid = '").append(prpLcompensatefyDto.getSumThisPaid()).append("',").
	          append(" ReceiverName = '").append(prpLcompensatefyDto.getReceiverName()).append("',").
	          append(" Bank = '").append(prpLcompensatefyDto.getBank()).append("',").
	          append(" Account = '").append(prpLcompensatefyDto.getAccount()).append("',").
	          append(" MakeCom = '").append(prpLcompensatefyDto.getMakeCom()).append("',").
	          append(" ComCode = '").append(prpLcompensatefyDto.getComCode()).append("',").
	          append(" HandlerCode = '").append(prpLcompensatefyDto.getHandlerCode()).append("',").
	          append(" Handler1Code = '").append(prpLcompensatefyDto.getHandler1Code()).append("',").
	          append(" ApproverCode = '").append(prpLcompensatefyDto.getApproverCode()).append("',").
	          append(" UnderWriteCode = '").append(prpLcompensatefyDto.getUnderWriteCode()).append("',").
	          append(" UnderWriteName = '").append(prpLcompensatefyDto.getUnderWriteName()).append("',").
	          append(" StatisticsYM = '").append(prpLcompensatefyDto.getStatisticsYM()).append("',").
	          append(" OperatorCode = '").append(prpLcompensatefyDto.getOperatorCode()).append("',").
	          append(" InputDate = '").append(prpLcompensatefyDto.getInputDate()).append("',").
	          append(" UnderWriteEndDate = '").append(prpLcompensatefyDto.getUnderWriteEndDate()).append("',").
	          append(" UnderWriteFlag = '").append(prpLcompensatefyDto.getUnderWriteFlag()).append("',").
	          append(" Remark = '").append(prpLcompensatefyDto.getRemark()).append("',").
	          append(" Flag = '").append(prpLcompensatefyDto.getFlag()).append("',").
	          append(" CaseType = '").append(prpLcompensatefyDto.getCaseType()).append("',").
	          append(" IndemnityDutyRate = '").append(prpLcompensatefyDto.getIndemnityDutyRate()).append("',").
	          append(" IndemnityDuty = '").append(prpLcompensatefyDto.getIndemnityDuty()).append("',").
	          append(" Result = '").append(prpLcompensatefyDto.getResult()).append("'").
	          append(" LossesNumber = ").append(prpLcompensatefyDto.getLossesNumber()).append(",").
	          append(" LossesUnitCode = '").append(prpLcompensatefyDto.getLossesUnitCode()).append("',").
	          append(" DamageInsured = ").append(prpLcompensatefyDto.getDamageInsured()).append(",").
			  append(" DisasterArea = ").append(prpLcompensatefyDto.getDisasterArea()).append(",").
			  append(" DisasterUnit = '").append(prpLcompensatefyDto.getDisasterUnit()).append("',").
			  append(" AffectedArea = ").append(prpLcompensatefyDto.getAffectedArea()).append(",").
			  append(" AffectedUnit = '").append(prpLcompensatefyDto.getAffectedUnit()).append("',").
			  append(" NoProductionArea = ").append(prpLcompensatefyDto.getNoProductionArea()).append(",").
			  append(" NoProductionUnit = '").append(prpLcompensatefyDto.getNoProductionUnit()).append("',").
			  append(" DeathQuantity = ").append(prpLcompensatefyDto.getDeathQuantity()).append(",").
			  append(" DeathUnit = '").append(prpLcompensatefyDto.getDeathUnit()).append("',").
			  append(" KillQuantity = ").append(prpLcompensatefyDto.getKillQuantity()).append(",").
			  append(" KillUnit = '").append(prpLcompensatefyDto.getKillUnit()).append("',").
			  append(" BusinessType = '").append(prpLcompensatefyDto.getBusinessType()).append("',").
			  append(" BusinessType1 = '").append(prpLcompensatefyDto.getBusinessType1()).append("',").
			  append(" FinallyFlag = '").append(prpLcompensatefyDto.getFinallyFlag()).append("',").
			  append(" MedicalType = '").append(prpLcompensatefyDto.getMedicalType()).append("',").
			  append(" WoundGrade = '").append(prpLcompensatefyDto.getWoundGrade()).append("',").
			  append(" claimType = '").append(prpLcompensatefyDto.getClaimType()).append("',").
			  append(" thridLicenseNo = '").append(prpLcompensatefyDto.getThridLicenseNos()).append("',").
			  append(" thridCompany = '").append(prpLcompensatefyDto.getThridCompanys()).append("'").
			  append(" BusinessFlag = '").append(prpLcompensatefyDto.getBusinessFlag()).append("'").
			  
			  append(" OtherFlag = '").append(prpLcompensatefyDto.getOtherFlag()).append("'").
			  append(" claimRelationNo = '").append(prpLcompensatefyDto.getClaimRelationNo()).append("',").
			  append(" yearmonth = '").append(prpLcompensatefyDto.getYearMonth()).append("'").
	          append(" Where ").
	    	  append(" CompensateNo = '").append(prpLcompensatefyDto.getCompensateNo()).append("'").
	          append(" and compensateSerialNo = '").append(prpLcompensatefyDto.getCompensateSerialNo()).append("'").toString();

	        // The literal text is logged before the update runs, so a failed update still leaves
	        // the attempted values in the log.
	        logger.debug(debugStatement);
	    }

		//prepare statement
	    dbManager.prepareStatement(statement);

		//set value
	   	dbManager.setString(1,prpLcompensatefyDto.getLFlag());

		dbManager.setString(2,prpLcompensatefyDto.getCaseNo());

		// Times is bound with setInt at 3, matching its third place in the SET list.
		dbManager.setInt(3,prpLcompensatefyDto.getTimes());

		dbManager.setString(4,prpLcompensatefyDto.getClassCode());

		dbManager.setString(5,prpLcompensatefyDto.getRiskCode());

		dbManager.setString(6,prpLcompensatefyDto.getClaimNo());

		dbManager.setString(7,prpLcompensatefyDto.getPolicyNo());

		dbManager.setString(8,prpLcompensatefyDto.getDeductCond());

		// PreserveDate is the first of the setDateTime bindings. StatisticsYM is at 33, InputDate
		// at 35, UnderWriteEndDate at 36 and payRefDate at 71.
		dbManager.setDateTime(9, prpLcompensatefyDto.getPreserveDate());

		dbManager.setString(10,prpLcompensatefyDto.getCheckAgentCode());

		dbManager.setString(11,prpLcompensatefyDto.getCheckAgentName());

		dbManager.setString(12,prpLcompensatefyDto.getSurveyorName());

		dbManager.setString(13,prpLcompensatefyDto.getCounterClaimerName());

		dbManager.setString(14,prpLcompensatefyDto.getDutyDescription());

		dbManager.setString(15,prpLcompensatefyDto.getCurrency());

		dbManager.setDouble(16,prpLcompensatefyDto.getSumLoss());

		dbManager.setDouble(17,prpLcompensatefyDto.getSumRest());

		dbManager.setDouble(18,prpLcompensatefyDto.getSumDutyPaid());

		dbManager.setDouble(19,prpLcompensatefyDto.getSumNoDutyFee());

		dbManager.setDouble(20,prpLcompensatefyDto.getSumPaid());

		dbManager.setDouble(21,prpLcompensatefyDto.getSumPrePaid());

		dbManager.setDouble(22,prpLcompensatefyDto.getSumThisPaid());

		dbManager.setString(23,prpLcompensatefyDto.getReceiverName());

		dbManager.setString(24,prpLcompensatefyDto.getBank());

		dbManager.setString(25,prpLcompensatefyDto.getAccount());

		dbManager.setString(26,prpLcompensatefyDto.getMakeCom());

		dbManager.setString(27,prpLcompensatefyDto.getComCode());

		dbManager.setString(28,prpLcompensatefyDto.getHandlerCode());

		dbManager.setString(29,prpLcompensatefyDto.getHandler1Code());

		dbManager.setString(30,prpLcompensatefyDto.getApproverCode());

		dbManager.setString(31,prpLcompensatefyDto.getUnderWriteCode());

		dbManager.setString(32,prpLcompensatefyDto.getUnderWriteName());

		dbManager.setDateTime(33, prpLcompensatefyDto.getStatisticsYM());

		dbManager.setString(34,prpLcompensatefyDto.getOperatorCode());

		dbManager.setDateTime(35, prpLcompensatefyDto.getInputDate());

		dbManager.setDateTime(36, prpLcompensatefyDto.getUnderWriteEndDate());

		dbManager.setString(37,prpLcompensatefyDto.getUnderWriteFlag());

		dbManager.setString(38,prpLcompensatefyDto.getRemark());

		dbManager.setString(39,prpLcompensatefyDto.getFlag());

		dbManager.setString(40,prpLcompensatefyDto.getCaseType());

		dbManager.setDouble(41,prpLcompensatefyDto.getIndemnityDutyRate());

		dbManager.setString(42,prpLcompensatefyDto.getIndemnityDuty());

		dbManager.setString(43,prpLcompensatefyDto.getResult());

		dbManager.setDouble(44,prpLcompensatefyDto.getLossesNumber());

		dbManager.setString(45,prpLcompensatefyDto.getLossesUnitCode());

		dbManager.setDouble(46,prpLcompensatefyDto.getDamageInsured());

		dbManager.setDouble(47,prpLcompensatefyDto.getDisasterArea());

		dbManager.setString(48,prpLcompensatefyDto.getDisasterUnit());

		dbManager.setDouble(49,prpLcompensatefyDto.getAffectedArea());

		dbManager.setString(50,prpLcompensatefyDto.getAffectedUnit());

		dbManager.setDouble(51,prpLcompensatefyDto.getNoProductionArea());

		dbManager.setString(52,prpLcompensatefyDto.getNoProductionUnit());

		dbManager.setDouble(53,prpLcompensatefyDto.getDeathQuantity());

		dbManager.setString(54,prpLcompensatefyDto.getDeathUnit());

		dbManager.setDouble(55,prpLcompensatefyDto.getKillQuantity());

		dbManager.setString(56,prpLcompensatefyDto.getKillUnit());

		dbManager.setString(57,prpLcompensatefyDto.getBusinessType());

		dbManager.setString(58,prpLcompensatefyDto.getBusinessType1());

		dbManager.setString(59,prpLcompensatefyDto.getFinallyFlag());

		dbManager.setString(60,prpLcompensatefyDto.getMedicalType());

		dbManager.setString(61,prpLcompensatefyDto.getWoundGrade());
		
		dbManager.setString(62,prpLcompensatefyDto.getClaimType());

		dbManager.setString(63,prpLcompensatefyDto.getThridLicenseNos());

		dbManager.setString(64,prpLcompensatefyDto.getThridCompanys());

		dbManager.setString(65,prpLcompensatefyDto.getBusinessFlag());

		dbManager.setString(66,prpLcompensatefyDto.getOtherFlag());
		
		dbManager.setString(67,prpLcompensatefyDto.getOjectName());
		
		dbManager.setString(68,prpLcompensatefyDto.getOjectType());
		
		dbManager.setString(69,prpLcompensatefyDto.getOjectCode());
		
		dbManager.setString(70,prpLcompensatefyDto.getUploadSerialNo());
		
		dbManager.setDateTime(71, prpLcompensatefyDto.getPayrefDate());

		// claimRelationNo fills the 72nd placeholder. yearmonth, the last SET column, is 73.
		dbManager.setString(72,prpLcompensatefyDto.getClaimRelationNo());
		

		
		// Indexes 74 and 75 are the WHERE key values. If the pair matches no row, the update
		// changes nothing and raises no error.
		dbManager.setString(74,prpLcompensatefyDto.getCompensateNo());
		
		dbManager.setString(75,prpLcompensatefyDto.getCompensateSerialNo());
		
		// yearmonth is bound after the keys, but JDBC parameters are matched by index, not by the
		// order of the calls. Every index from 1 to 75 just has to be set before the update runs.
		dbManager.setString(73,prpLcompensatefyDto.getYearMonth());

		//execute update
	    dbManager.executePreparedUpdate() ;

		// The label differs from the class name, so search for DBPrpLcompensateBase.update to find
		// this line in the logs.
		logger.info("DBPrpLcompensateBase.update() success!");
	}


	/**
	 * find records from PrpLCompensate by conditions
	 * @param conditions
	 * @param pageNo      currentPage number
	 * @param rowsPerPage number of rows in one page
	 * @return a collection of PrpLCompensate
	 * @throws Exception
	 */
	public  Collection findByConditions(String conditions,int pageNo,int rowsPerPage)
	   throws Exception {

	   // conditions is pasted as-is after Where, so it must be a complete SQL predicate in the
	   // database's syntax. Any quoting of values is up to the caller. The columns are the same 75
	   // as findByPrimaryKey, read from PrpLcompensate.
	   String statement = "Select CompensateNo, LFlag, CaseNo, Times, ClassCode, RiskCode, ClaimNo, PolicyNo, DeductCond, PreserveDate, CheckAgentCode, CheckAgentName, SurveyorName, CounterClaimerName, DutyDescription, Currency, SumLoss, SumRest, SumDutyPaid, SumNoDutyFee, SumPaid, SumPrePaid, SumThisPaid, ReceiverName, Bank, Account, MakeCom, ComCode, HandlerCode, Handler1Code, ApproverCode, UnderWriteCode, UnderWriteName, StatisticsYM, OperatorCode, InputDate, UnderWriteEndDate, UnderWriteFlag, Remark, Flag, CaseType, IndemnityDutyRate, IndemnityDuty, Result, LossesNumber, LossesUnitCode, DamageInsured, DisasterArea, DisasterUnit, AffectedArea, AffectedUnit, NoProductionArea, NoProductionUnit, DeathQuantity, DeathUnit, KillQuantity, KillUnit, BusinessType, BusinessType1, FinallyFlag, MedicalType, WoundGrade,  ClaimType, ThridLicenseNo,  ThridCompany, BusinessFlag, OtherFlag ,ObjectName,ObjectType,ObjectCode, uploadSerialNo, payRefDate,  claimRelationNo,compensateSerialNo,yearmonth  From PrpLcompensate Where " + conditions;

		logger.debug(statement);

		// Rows are collected into an ArrayList, so the collection keeps the order the database
		// returns them in.
		Collection c = new ArrayList();

		PrpLcompensatefyDto prpLcompensatefyDto = null;

		// A plain query is run here instead of a prepared one, because the predicate arrives as
		// finished text.
		ResultSet resultSet = this.dbManager.executeQuery(statement);

		// count is how many rows this page has read, not a position in the whole result set.
		int count = 0;

		// locate to current page
        if (pageNo > 1) {
	       // Before reading, locate is given the number of rows to skip. For pageNo 3 and
	       // rowsPerPage 20 that is 20 times 2, so 40 rows. Pages 0 and 1 skip nothing.
	       this.dbManager.locate(resultSet , rowsPerPage * (pageNo - 1));
	    }

		while (resultSet.next()) {

		   // count goes up before the limit check. With rowsPerPage 20, rows 1 to 20 are kept, and
		   // the 21st read stops the loop without being stored.
		   count++;

		   // pageNo 0 turns off the limit, so every remaining row is returned. A positive pageNo
		   // with rowsPerPage 0 returns an empty collection, because the first row already goes
		   // over the limit.
		   if (pageNo > 0 && count > rowsPerPage) {
				break;
		   }

		   // A new DTO is made for each row, so no two entries in the collection share an object.
		   prpLcompensatefyDto = new PrpLcompensatefyDto();

		   prpLcompensatefyDto.setCompensateNo(this.dbManager.getString(resultSet, 1));

		   prpLcompensatefyDto.setLFlag(this.dbManager.getString(resultSet, 2));

		   prpLcompensatefyDto.setCaseNo(this.dbManager.getString(resultSet, 3));

		   prpLcompensatefyDto.setTimes(this.dbManager.getInt(resultSet, 4));

		   prpLcompensatefyDto.setClassCode(this.dbManager.getString(resultSet, 5));

		   prpLcompensatefyDto.setRiskCode(this.dbManager.getString(resultSet, 6));

		   prpLcompensatefyDto.setClaimNo(this.dbManager.getString(resultSet, 7));

		   prpLcompensatefyDto.setPolicyNo(this.dbManager.getString(resultSet, 8));

		   prpLcompensatefyDto.setDeductCond(this.dbManager.getString(resultSet, 9));

		   // Dates use the same getDateTime arguments as the single-row lookups: 13 before the
		   // position for the four regular dates, and 16 for payRefDate further down.
		   prpLcompensatefyDto.setPreserveDate(this.dbManager.getDateTime(resultSet, 13, 10));

		   prpLcompensatefyDto.setCheckAgentCode(this.dbManager.getString(resultSet, 11));

		   prpLcompensatefyDto.setCheckAgentName(this.dbManager.getString(resultSet, 12));

		   prpLcompensatefyDto.setSurveyorName(this.dbManager.getString(resultSet, 13));

		   prpLcompensatefyDto.setCounterClaimerName(this.dbManager.getString(resultSet, 14));

		   prpLcompensatefyDto.setDutyDescription(this.dbManager.getString(resultSet, 15));

		   prpLcompensatefyDto.setCurrency(this.dbManager.getString(resultSet, 16));

		   prpLcompensatefyDto.setSumLoss(this.dbManager.getDouble(resultSet, 17));

		   prpLcompensatefyDto.setSumRest(this.dbManager.getDouble(resultSet, 18));

		   prpLcompensatefyDto.setSumDutyPaid(this.dbManager.getDouble(resultSet, 19));

		   prpLcompensatefyDto.setSumNoDutyFee(this.dbManager.getDouble(resultSet, 20));

		   prpLcompensatefyDto.setSumPaid(this.dbManager.getDouble(resultSet, 21));

		   prpLcompensatefyDto.setSumPrePaid(this.dbManager.getDouble(resultSet, 22));

		   prpLcompensatefyDto.setSumThisPaid(this.dbManager.getDouble(resultSet, 23));

		   prpLcompensatefyDto.setReceiverName(this.dbManager.getString(resultSet, 24));

		   prpLcompensatefyDto.setBank(this.dbManager.getString(resultSet, 25));

		   prpLcompensatefyDto.setAccount(this.dbManager.getString(resultSet, 26));

		   prpLcompensatefyDto.setMakeCom(this.dbManager.getString(resultSet, 27));

		   prpLcompensatefyDto.setComCode(this.dbManager.getString(resultSet, 28));

		   prpLcompensatefyDto.setHandlerCode(this.dbManager.getString(resultSet, 29));

		   prpLcompensatefyDto.setHandler1Code(this.dbManager.getString(resultSet, 30));

		   prpLcompensatefyDto.setApproverCode(this.dbManager.getString(resultSet, 31));

		   prpLcompensatefyDto.setUnderWriteCode(this.dbManager.getString(resultSet, 32));

		   prpLcompensatefyDto.setUnderWriteName(this.dbManager.getString(resultSet, 33));

		   prpLcompensatefyDto.setStatisticsYM(this.dbManager.getDateTime(resultSet, 13, 34));

		   prpLcompensatefyDto.setOperatorCode(this.dbManager.getString(resultSet, 35));

		   prpLcompensatefyDto.setInputDate(this.dbManager.getDateTime(resultSet, 13, 36));

		   prpLcompensatefyDto.setUnderWriteEndDate(this.dbManager.getDateTime(resultSet, 13, 37));

		   prpLcompensatefyDto.setUnderWriteFlag(this.dbManager.getString(resultSet, 38));

		   prpLcompensatefyDto.setRemark(this.dbManager.getString(resultSet, 39));

		   prpLcompensatefyDto.setFlag(this.dbManager.getString(resultSet, 40));

		   prpLcompensatefyDto.setCaseType(this.dbManager.getString(resultSet, 41));

		   prpLcompensatefyDto.setIndemnityDutyRate(this.dbManager.getDouble(resultSet, 42));

		   prpLcompensatefyDto.setIndemnityDuty(this.dbManager.getString(resultSet, 43));
		   	
		   prpLcompensatefyDto.setResult(this.dbManager.getString(resultSet, 44));
		   	
		   prpLcompensatefyDto.setLossesNumber(this.dbManager.getDouble(resultSet, 45));

		   prpLcompensatefyDto.setLossesUnitCode(this.dbManager.getString(resultSet, 46));

		   prpLcompensatefyDto.setDamageInsured(this.dbManager.getDouble(resultSet, 47));

		   prpLcompensatefyDto.setDisasterArea(this.dbManager.getDouble(resultSet, 48));

		   prpLcompensatefyDto.setDisasterUnit(this.dbManager.getString(resultSet, 49));

		   prpLcompensatefyDto.setAffectedArea(this.dbManager.getDouble(resultSet, 50));

		   prpLcompensatefyDto.setAffectedUnit(this.dbManager.getString(resultSet, 51));

		   prpLcompensatefyDto.setNoProductionArea(this.dbManager.getDouble(resultSet, 52));

		   prpLcompensatefyDto.setNoProductionUnit(this.dbManager.getString(resultSet, 53));

		   prpLcompensatefyDto.setDeathQuantity(this.dbManager.getDouble(resultSet, 54));

		   prpLcompensatefyDto.setDeathUnit(this.dbManager.getString(resultSet, 55));

		   prpLcompensatefyDto.setKillQuantity(this.dbManager.getDouble(resultSet, 56));

		   prpLcompensatefyDto.setKillUnit(this.dbManager.getString(resultSet, 57));

		   prpLcompensatefyDto.setBusinessType(this.dbManager.getString(resultSet, 58));

		   prpLcompensatefyDto.setBusinessType1(this.dbManager.getString(resultSet, 59));

		   prpLcompensatefyDto.setFinallyFlag(this.dbManager.getString(resultSet, 60));

		   prpLcompensatefyDto.setMedicalType(this.dbManager.getString(resultSet, 61));

		   prpLcompensatefyDto.setWoundGrade(this.dbManager.getString(resultSet, 62));
		    
		   prpLcompensatefyDto.setClaimType(this.dbManager.getString(resultSet, 63));

		   prpLcompensatefyDto.setThridLicenseNos(this.dbManager.getString(resultSet, 64));

		   prpLcompensatefyDto.setThridCompanys(this.dbManager.getString(resultSet, 65));

		   prpLcompensatefyDto.setBusinessFlag(this.dbManager.getString(resultSet, 66));

		   prpLcompensatefyDto.setOtherFlag(this.dbManager.getString(resultSet, 67));
		    
		   prpLcompensatefyDto.setOjectName(this.dbManager.getString(resultSet, 68));
		    
		   prpLcompensatefyDto.setOjectType(this.dbManager.getString(resultSet, 69));
		    
		   prpLcompensatefyDto.setOjectCode(this.dbManager.getString(resultSet, 70));
		    
		   prpLcompensatefyDto.setUploadSerialNo(this.dbManager.getString(resultSet, 71));
		    
		   prpLcompensatefyDto.setPayrefDate(this.dbManager.getDateTime(resultSet, 16, 72));
		    
		   prpLcompensatefyDto.setClaimRelationNo(this.dbManager.getString(resultSet, 73));
		    
		   // The serial and yearmonth come from positions 74 and 75, the last two columns in the
		   // select list.
		   prpLcompensatefyDto.setCompensateSerialNo(this.dbManager.getString(resultSet, 74));		    
		    prpLcompensatefyDto.setYearMonth(this.dbManager.getString(resultSet, 75));

		    // The DTO is added only after all 75 fields are set. If a read throws partway through,
		    // the half-filled object is never added.
		    c.add(prpLcompensatefyDto);

		} // end of while

		// The result set is closed after the loop, whether it stopped because the page was full or
		// because the rows ran out.
		resultSet.close();

		logger.info("DBPrpLcompensatefyBase.findByConditions() success!");

		// When no row matches, the result is an empty list, never null.
		return c;
	}

	/**
	 * find records from PrpLcompensate by conditions
	 * @param conditions
	 * @return a collection of PrpLcompensate
	 * @throws Exception
	 */
	public  Collection findByConditions(String conditions)throws Exception{
	    //call findByConditons
	    return this.findByConditions(conditions,0,0);
	}

	/**
	 * delete records in PrpLcompensatefy by conditions
	 * @param conditions
	 * @return deleted record count
	 * @throws Exception
	 */
	public  int deleteByConditions(String conditions)throws Exception{
	    // The caller's predicate is pasted after Where with no checks. Its text alone decides how
	    // many PrpLcompensatefy rows are removed.
	    String statement = "Delete From PrpLcompensatefy Where " + conditions;

	    logger.debug(statement);

	    //execute update
	    int count = dbManager.executeUpdate(statement);

	    // This is logged whatever the row count, including zero.
	    logger.info("DBPrpLcompensatefyBase.deleteByConditions() success!");

	    // The value comes straight from executeUpdate: the number of rows the database reports as
	    // deleted.
	    return count;
	}

	/**
	 * count records from PrpLcompensatefy by conditions
	 * @param conditions
	 * @return the count of record
	 * @throws Exception
	 */
	public  int getCount(String conditions)throws Exception{

	    // -1 is only a starting value. It is replaced by the query result, or the method throws
	    // before returning it.
	    int count=-1;

	    //do query
	    String statement = "Select count(*) from PrpLcompensatefy Where " + conditions;

	    // The assembled count statement goes through SqlUtils.getWherePartForGetCount, and
	    // whatever text it returns is what runs.
	    statement = SqlUtils.getWherePartForGetCount(statement);

	    logger.debug(statement);

	    // This is a plain, unprepared query, because the predicate is caller-supplied text.
	    ResultSet resultSet = this.dbManager.executeQuery(statement) ;

	    // count
	    resultSet.next();

	    // The return value of next() is not checked before this read. A count(*) query without
	    // GROUP BY returns exactly one row, even when no rows match.
	    count = this.dbManager.getInt(resultSet, 1);

	    //close
	    resultSet.close();

	    logger.info("DBPrpLcompensatefyBase.getCount() success!");

	    // The result is the row count read from the first column of that single row. For example,
	    // a predicate matching no rows returns 0.
	    return count;
	}

}
