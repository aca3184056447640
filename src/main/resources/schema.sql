-- Tables of the back office, for H2 in Oracle mode. One CREATE TABLE IF NOT EXISTS per table.

CREATE TABLE IF NOT EXISTS AccTaxRate (
    CenterCode VARCHAR2(10) NOT NULL,
    AccBookType VARCHAR2(2) NOT NULL,
    AccBookCode VARCHAR2(10) NOT NULL,
    TaxKind VARCHAR2(10) NOT NULL,
    BeginYearMonth VARCHAR2(6) NOT NULL,
    EndYearMonth VARCHAR2(6),
    TaxRate NUMBER,
    Debititem VARCHAR2(30),
    Credititem VARCHAR2(30),
    FreeRisk VARCHAR2(200),
    TaxkName VARCHAR2(60),
    ClassCode VARCHAR2(10) NOT NULL,
    RiskCode VARCHAR2(10) NOT NULL,
    KindCode VARCHAR2(10),
    YearMonth VARCHAR2(6),
    TaxKey VARCHAR2(60),
    ArticleCode12 VARCHAR2(60),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS PrpDcompany (
  ComCode VARCHAR2(20) NOT NULL,
  ComCName VARCHAR2(120),
  ComEName VARCHAR2(120),
  AddressCName VARCHAR2(200),
  AddressEName VARCHAR2(200),
  PostCode VARCHAR2(10),
  PhoneNumber VARCHAR2(40),
  FaxNumber VARCHAR2(40),
  TaxNumber VARCHAR2(40),
  UpperComCode VARCHAR2(20),
  InsurerName VARCHAR2(120),
  ComAttribute VARCHAR2(10),
  Manager VARCHAR2(30),
  AccountLeader VARCHAR2(30),
  Cashier VARCHAR2(30),
  ComType VARCHAR2(10),
  ComLevel VARCHAR2(2),
  Accountant VARCHAR2(30),
  Remark VARCHAR2(255),
  NewComCode VARCHAR2(20),
  ValidStatus VARCHAR2(1),
  AcntUnit VARCHAR2(20),
  ArticleCode VARCHAR2(30),
  AccCode VARCHAR2(20),
  CenterFlag VARCHAR2(1),
  OuterPayCode VARCHAR2(20),
  InnerPayCode VARCHAR2(20),
  ServicePhone VARCHAR2(40),
  ReportPhone VARCHAR2(40),
  Flag VARCHAR2(10),
  AgentCode VARCHAR2(20),
  AgreementNo VARCHAR2(30),
  PRIMARY KEY (ComCode)
);

CREATE TABLE IF NOT EXISTS PrpDuser (
  UserCode VARCHAR2(20) NOT NULL,
  UserName VARCHAR2(60),
  UserEName VARCHAR2(60),
  ComCode VARCHAR2(20),
  ArticleCode VARCHAR2(30),
  PRIMARY KEY (UserCode)
);

CREATE TABLE IF NOT EXISTS PrpDrisk (
  RiskCode VARCHAR2(10) NOT NULL,
  RiskCName VARCHAR2(120),
  ClassCode VARCHAR2(10),
  RiskFlag VARCHAR2(30),
  Flag VARCHAR2(10),
  ValidStatus VARCHAR2(1),
  PRIMARY KEY (RiskCode)
);

CREATE TABLE IF NOT EXISTS PrpDclass (
  ClassCode VARCHAR2(10) NOT NULL,
  ClassName VARCHAR2(120),
  ClassEName VARCHAR2(120),
  ValidStatus VARCHAR2(1),
  PRIMARY KEY (ClassCode)
);

CREATE TABLE IF NOT EXISTS PrpDcurrency (
  CurrencyCode VARCHAR2(3) NOT NULL,
  AccBookCode VARCHAR2(10),
  PRIMARY KEY (CurrencyCode)
);

CREATE TABLE IF NOT EXISTS PrpDcode (
  CodeType VARCHAR2(30) NOT NULL,
  CodeCode VARCHAR2(30) NOT NULL,
  CodeCName VARCHAR2(120),
  PRIMARY KEY (CodeType, CodeCode)
);

CREATE TABLE IF NOT EXISTS PrpDcustomer (
  CustomerCode VARCHAR2(30) NOT NULL,
  CustomerCName VARCHAR2(200),
  ArticleCode VARCHAR2(30),
  PRIMARY KEY (CustomerCode)
);

CREATE TABLE IF NOT EXISTS PrpDagent (
  AgentCode VARCHAR2(20) NOT NULL,
  AgentName VARCHAR2(120),
  PRIMARY KEY (AgentCode)
);

CREATE TABLE IF NOT EXISTS PrpDkindArticle (
  RiskCode VARCHAR2(10) NOT NULL,
  KindCode VARCHAR2(10) NOT NULL,
  ArticleCode VARCHAR2(30),
  PRIMARY KEY (RiskCode, KindCode)
);

CREATE TABLE IF NOT EXISTS PrpDagreement (
  AgreementNo VARCHAR2(30) NOT NULL,
  AgentCode VARCHAR2(20),
  StartDate DATE,
  EndDate DATE,
  SettleCycle NUMBER(5),
  SettleDay NUMBER(5),
  OverDueDayCount NUMBER(5),
  MaxOverDueRate NUMBER(10,4),
  MaxOverDueCycle NUMBER(5),
  MaxOverDueCount NUMBER(5),
  MaxOverDueFee NUMBER(14,2),
  OverDueRate NUMBER(10,4),
  ValidStatus VARCHAR2(1),
  PRIMARY KEY (AgreementNo)
);

CREATE TABLE IF NOT EXISTS CIAdvancePayUpload (
  UploadType VARCHAR2(4),
  ComCode VARCHAR2(20),
  AdvanceNo VARCHAR2(30),
  FullReportNo VARCHAR2(30),
  AdvanceAmount NUMBER(14,2),
  UploadTime DATE
);

CREATE TABLE IF NOT EXISTS AccAccountTrace (
    SerialNo VARCHAR2(30),
    BankCode VARCHAR2(20),
    AccountCode VARCHAR2(40),
    StartDate DATE,
    EndDate DATE,
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccArticleCode (
    ArticleCode VARCHAR2(30) NOT NULL,
    ArticleName VARCHAR2(120),
    EndFlag VARCHAR2(10),
    FlowDirection VARCHAR2(10),
    ValidStatus VARCHAR2(10),
    AdjustFlag VARCHAR2(10),
    Flag VARCHAR2(10),
    StartDate DATE,
    EndDate DATE,
    PRIMARY KEY (ArticleCode)
);

CREATE TABLE IF NOT EXISTS AccAssetNo (
    CodeType VARCHAR2(20),
    AssetType VARCHAR2(20),
    YearNumber VARCHAR2(10),
    AssetNumber VARCHAR2(20),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccBankCode (
    BankCode VARCHAR2(20) NOT NULL,
    BankName VARCHAR2(120),
    BankNature VARCHAR2(10),
    Flag VARCHAR2(10),
    PRIMARY KEY (BankCode)
);

CREATE TABLE IF NOT EXISTS AccBankRate (
    BankCode VARCHAR2(20),
    AccountCode VARCHAR2(40),
    FloatRate NUMBER,
    Rate NUMBER,
    Years VARCHAR2(10),
    ValidStatus VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccBookBranch (
    CenterCode VARCHAR2(20),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(20),
    BranchCode VARCHAR2(20),
    ValidStatus VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccBookCenter (
    CenterCode VARCHAR2(20),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(20),
    ValidStatus VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccBookDept (
    BranchCode VARCHAR2(20),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(20),
    DeptCode VARCHAR2(20),
    ValidStatus VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccBranchTrace (
    SerialNo VARCHAR2(30),
    CenterCode VARCHAR2(20),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(20),
    BranchCode VARCHAR2(20),
    StartDate DATE,
    EndDate DATE,
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccClaimFYBusRate (
    YearMonth VARCHAR2(6),
    CenterCode VARCHAR2(20),
    BranchCode VARCHAR2(20),
    ClassCode VARCHAR2(20),
    CarSort VARCHAR2(10),
    SumPaidRate NUMBER,
    Flag VARCHAR2(10),
    RiskCode VARCHAR2(20),
    BusinessType1 VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    ShareBusinessFlag VARCHAR2(20),
    ShareBusiRate NUMBER
);

CREATE TABLE IF NOT EXISTS AccClaimFYsubBus (
    YearMonth VARCHAR2(6),
    CenterCode VARCHAR2(20),
    BranchCode VARCHAR2(20),
    ComCode VARCHAR2(20),
    ClassCode VARCHAR2(20),
    CarSort VARCHAR2(10),
    SumPaid NUMBER,
    Flag VARCHAR2(10),
    RiskCode VARCHAR2(20),
    BusinessType1 VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    ShareBusinessFlag VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS AccCompanyGroup (
    ComCode VARCHAR2(20) NOT NULL,
    ComName VARCHAR2(120),
    CenterCode VARCHAR2(20),
    ComFlag VARCHAR2(10),
    ComGroup VARCHAR2(2000),
    AreaGroup VARCHAR2(2000),
    ArticleCode VARCHAR2(30),
    StartDate DATE NOT NULL,
    EndDate DATE,
    ValidStatus VARCHAR2(10),
    Flag VARCHAR2(10),
    PRIMARY KEY (ComCode, StartDate)
);

CREATE TABLE IF NOT EXISTS AccCompanyTrace (
    SerialNo VARCHAR2(30),
    BranchCode VARCHAR2(20),
    StartDate DATE,
    EndDate DATE,
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccCurrCode (
    CodeType VARCHAR2(20),
    CodeCode VARCHAR2(20),
    CodeName VARCHAR2(120),
    CodeFlag VARCHAR2(10),
    Remark VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccDepreFormula (
    FormulaCode VARCHAR2(20),
    FormulaName VARCHAR2(120),
    EnglishFormula VARCHAR2(2000),
    ChineseFormula VARCHAR2(2000),
    OperatorBranch VARCHAR2(20),
    OperatorCode VARCHAR2(20),
    HandleDate DATE,
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccDepreTrace (
    CodeType VARCHAR2(20),
    CenterCode VARCHAR2(20),
    YearMonth VARCHAR2(6),
    DepreFlag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccDmiddle (
    ClassCode VARCHAR2(20),
    Leveles NUMBER(10),
    ComCode VARCHAR2(20),
    Usenaturecode VARCHAR2(20),
    YearMonth VARCHAR2(6),
    PolicyCount NUMBER(10),
    Carkindcode VARCHAR2(20),
    SumPremium NUMBER,
    ClaimCount NUMBER(10),
    EndCasePaid NUMBER,
    FciPremium NUMBER,
    FcoPremium NUMBER,
    BranchCode VARCHAR2(20),
    CenterCode VARCHAR2(20),
    ItemCode VARCHAR2(20),
    RiskCode VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    Businessflag VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS AccDmiddleClaimfy (
    ClassCode VARCHAR2(20),
    RiskCode VARCHAR2(20),
    Leveles NUMBER(10),
    ComCode VARCHAR2(20),
    SumPaid NUMBER,
    Usenaturecode VARCHAR2(20),
    YearMonth VARCHAR2(6),
    Carkindcode VARCHAR2(20),
    BranchCode VARCHAR2(20),
    CenterCode VARCHAR2(20),
    ItemCode VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    Businessflag VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS AccDmiddleKind (
    ClassCode VARCHAR2(20),
    Leveles NUMBER(10),
    ComCode VARCHAR2(20),
    PolicyCount NUMBER(10),
    SumPremium NUMBER,
    ClaimCount NUMBER(10),
    EndCasePaid NUMBER,
    FciPremium NUMBER,
    FcoPremium NUMBER,
    Usenaturecode VARCHAR2(20),
    YearMonth VARCHAR2(6),
    Carkindcode VARCHAR2(20),
    BranchCode VARCHAR2(20),
    CenterCode VARCHAR2(20),
    ItemCode VARCHAR2(20),
    RiskCode VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    Businessflag VARCHAR2(20),
    KindCode VARCHAR2(20),
    BusinessYear VARCHAR2(10),
    MakeArea VARCHAR2(20),
    Policyno VARCHAR2(30)
);

CREATE TABLE IF NOT EXISTS AccDmiddleSubBusi (
    ClassCode VARCHAR2(20),
    Leveles NUMBER(10),
    ComCode VARCHAR2(20),
    Usenaturecode VARCHAR2(20),
    YearMonth VARCHAR2(6),
    PolicyCount NUMBER(10),
    Carkindcode VARCHAR2(20),
    SumPremium NUMBER,
    ClaimCount NUMBER(10),
    EndCasePaid NUMBER,
    FciPremium NUMBER,
    FcoPremium NUMBER,
    BranchCode VARCHAR2(20),
    CenterCode VARCHAR2(20),
    ItemCode VARCHAR2(20),
    RiskCode VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    Businessflag VARCHAR2(20),
    ShareBusinessflag VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS AccDmiddleSubBusiClaimFY (
    ClassCode VARCHAR2(20),
    Leveles NUMBER(10),
    ComCode VARCHAR2(20),
    Usenaturecode VARCHAR2(20),
    YearMonth VARCHAR2(6),
    Carkindcode VARCHAR2(20),
    EndCasePaid NUMBER,
    BranchCode VARCHAR2(20),
    CenterCode VARCHAR2(20),
    ItemCode VARCHAR2(20),
    RiskCode VARCHAR2(20),
    ComLevel VARCHAR2(10),
    ShareComCode VARCHAR2(20),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(20),
    Businessflag VARCHAR2(20),
    ShareBusinessflag VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS AccCenterArticle (
    ArticleCode VARCHAR2(30) NOT NULL,
    CenterCode VARCHAR2(20) NOT NULL,
    ArticleName VARCHAR2(120),
    ArticleSeg VARCHAR2(10),
    EndFlag VARCHAR2(10),
    FlowDirection VARCHAR2(10),
    ValidStatus VARCHAR2(10),
    AdjustFlag VARCHAR2(10),
    Flag VARCHAR2(10),
    StartDate DATE,
    EndDate DATE,
    PRIMARY KEY (CenterCode, ArticleCode)
);

CREATE TABLE IF NOT EXISTS AccArticleBalTemp (
    SessionId VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

-- ArticleCode '1' marks the row of a whole DirectionOther, the only kind the posting writes (it never sets ArticleCode).
CREATE TABLE IF NOT EXISTS AccArticleBalance (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60),
    ArticleCode VARCHAR2(60) DEFAULT '1',
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccArticleBalanceAll (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarter NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccArticlePlan (
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60),
    ArticleCode VARCHAR2(60) NOT NULL,
    BeginDate DATE,
    EndDate DATE,
    Amount NUMBER,
    Remark VARCHAR2(500),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccAssetBak (
    CodeType VARCHAR2(60),
    AssetType VARCHAR2(60),
    AssetCode VARCHAR2(60),
    AssetName VARCHAR2(500),
    MetricName VARCHAR2(500),
    Manufactor VARCHAR2(60),
    Specification VARCHAR2(60),
    SerialNumber VARCHAR2(60),
    ProduceDate DATE,
    VerifyDate DATE,
    UseStartDate DATE,
    BranchCode VARCHAR2(60),
    UnitCode VARCHAR2(60),
    SourceFlag VARCHAR2(60),
    DepreciateUnit VARCHAR2(60),
    PayWay VARCHAR2(60),
    CheckNo VARCHAR2(60),
    AccountCode VARCHAR2(60),
    AuxNumber NUMBER,
    AssetOriginValue NUMBER,
    AssetNetValue NUMBER,
    UseAmount NUMBER,
    RemainsRate NUMBER,
    RemainsValue NUMBER,
    PredictClearFee NUMBER,
    FormulaCode VARCHAR2(500),
    InitDepreAmount NUMBER,
    InitDepreMoney NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    HandleDate DATE,
    EndDepreAmount NUMBER,
    EndDepreMoney NUMBER,
    ClearYearMonth VARCHAR2(60),
    ClearCode VARCHAR2(60),
    ClearFee NUMBER,
    ClearReason VARCHAR2(500),
    ClearDate DATE,
    ClearOperatorBranc VARCHAR2(60),
    ClearOperatorCode VARCHAR2(60),
    UseFlag VARCHAR2(60),
    RawVoucherNo VARCHAR2(60),
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    VoucherFlag VARCHAR2(60),
    DepreFromDate DATE,
    DepToDate DATE,
    DepreFlag VARCHAR2(60),
    InitFlag VARCHAR2(60),
    Remark VARCHAR2(500),
    Flag VARCHAR2(60),
    ChangeCode VARCHAR2(60) NOT NULL,
    CurrentCode VARCHAR2(60),
    Quantity NUMBER,
    chargetype VARCHAR2(60),
    assetPropType VARCHAR2(60),
    PRIMARY KEY (ChangeCode)
);

CREATE TABLE IF NOT EXISTS AccAssetInfo (
    CodeType VARCHAR2(60) NOT NULL,
    AssetType VARCHAR2(60),
    AssetCode VARCHAR2(60) NOT NULL,
    AssetName VARCHAR2(500),
    MetricName VARCHAR2(500),
    Manufactor VARCHAR2(60),
    Specification VARCHAR2(60),
    SerialNumber VARCHAR2(60),
    ProduceDate DATE,
    VerifyDate DATE,
    UseStartDate DATE,
    BranchCode VARCHAR2(60),
    UnitCode VARCHAR2(60),
    SourceFlag VARCHAR2(60),
    DepreciateUnit VARCHAR2(60),
    PayWay VARCHAR2(60),
    CheckNo VARCHAR2(60),
    AccountCode VARCHAR2(60),
    AuxNumber NUMBER,
    AssetOriginValue NUMBER,
    AssetNetValue NUMBER,
    UseAmount NUMBER,
    RemainsRate NUMBER,
    RemainsValue NUMBER,
    PredictClearFee NUMBER,
    FormulaCode VARCHAR2(500),
    InitDepreAmount NUMBER,
    InitDepreMoney NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    HandleDate DATE,
    EndDepreAmount NUMBER,
    EndDepreMoney NUMBER,
    ClearYearMonth VARCHAR2(60),
    ClearCode VARCHAR2(60),
    ClearFee NUMBER,
    ClearReason VARCHAR2(500),
    ClearDate DATE,
    ClearOperatorBranc VARCHAR2(60),
    ClearOperatorCode VARCHAR2(60),
    UseFlag VARCHAR2(60),
    RawVoucherNo VARCHAR2(60),
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    VoucherFlag VARCHAR2(60),
    DepreFromDate DATE,
    DepToDate DATE,
    DepreFlag VARCHAR2(60),
    InitFlag VARCHAR2(60),
    Remark VARCHAR2(500),
    Flag VARCHAR2(60),
    Quantity NUMBER,
    CurrentCode VARCHAR2(60),
    chargetype VARCHAR2(60),
    assetPropType VARCHAR2(60),
    PRIMARY KEY (CodeType, AssetCode)
);

CREATE TABLE IF NOT EXISTS AccBalanceTemp (
    SessionId VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60),
    YearMonth VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccBankAccount (
    BankCode VARCHAR2(60),
    AccountCode VARCHAR2(60) NOT NULL,
    AccountName VARCHAR2(500),
    Currency VARCHAR2(60),
    SaveNature VARCHAR2(60),
    JuridicName VARCHAR2(500),
    CenterCode VARCHAR2(60) NOT NULL,
    ValidStatus VARCHAR2(60),
    AccountNature VARCHAR2(60),
    Remark VARCHAR2(500),
    ItemCode VARCHAR2(60),
    StartDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (AccountCode, CenterCode)
);

CREATE TABLE IF NOT EXISTS AccBankCheck (
    YearMonth VARCHAR2(60),
    CheckType VARCHAR2(60),
    CheckNo VARCHAR2(60),
    Remark VARCHAR2(500),
    Debit NUMBER,
    Credit NUMBER,
    BalanceKind VARCHAR2(60),
    Balance NUMBER,
    ReceiveDate DATE,
    OperateDate DATE,
    OperateCode VARCHAR2(60),
    OperateBranch VARCHAR2(60),
    CheckFlag VARCHAR2(60),
    CheckYM VARCHAR2(60),
    CheckNum NUMBER,
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccountCode VARCHAR2(60) NOT NULL,
    SuffixNo NUMBER NOT NULL,
    ReceFlag VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, BranchCode, AccountCode, SuffixNo, ReceFlag)
);

CREATE TABLE IF NOT EXISTS AccBondDeal (
    DealNo NUMBER NOT NULL,
    DealType VARCHAR2(60),
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    BondKind VARCHAR2(60),
    BondCode VARCHAR2(60),
    BondName VARCHAR2(500),
    BondType VARCHAR2(60),
    InterestPayWay VARCHAR2(60),
    BondTerm NUMBER,
    BondRate NUMBER,
    StartDate DATE,
    EndDate DATE,
    MarketFlag VARCHAR2(60),
    HoldAim VARCHAR2(60),
    DealMarket VARCHAR2(60),
    DealWay VARCHAR2(60),
    DealMode VARCHAR2(60),
    LastDate DATE,
    DealTime DATE,
    DealCount NUMBER,
    ParValue NUMBER,
    Interest NUMBER,
    Price NUMBER,
    DealMoney NUMBER,
    DealInterest NUMBER,
    DealPrice NUMBER,
    InterestIncome NUMBER,
    DiffPrice NUMBER,
    Charge NUMBER,
    SumCount NUMBER,
    SumParvalue NUMBER,
    SumInterest NUMBER,
    SumPrice NUMBER,
    SumCost NUMBER,
    ComCode VARCHAR2(60),
    Currency VARCHAR2(60),
    PayWay VARCHAR2(60),
    AccountCode VARCHAR2(60),
    Remark VARCHAR2(500),
    VoucherFlag VARCHAR2(60),
    VoucherNum VARCHAR2(60),
    YearMonth VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (DealNo)
);

CREATE TABLE IF NOT EXISTS AccBookArticle (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60),
    ItemName VARCHAR2(500),
    ArticleCode VARCHAR2(60),
    ArticleName VARCHAR2(500),
    DirectionOther VARCHAR2(60),
    PrintDoor NUMBER,
    YearMonth VARCHAR2(60) NOT NULL,
    PrintPage NUMBER,
    PrintLine NUMBER,
    Currency VARCHAR2(60),
    Remark VARCHAR2(500),
    Debit NUMBER,
    Credit NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitCredit VARCHAR2(60),
    Balance NUMBER,
    BalanceSource NUMBER,
    VoucherNo VARCHAR2(60),
    VoucherDate DATE,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccBookPrt (
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60) NOT NULL,
    ItemName VARCHAR2(500),
    PrintDoor NUMBER,
    YearMonth VARCHAR2(60) NOT NULL,
    PrintPage NUMBER NOT NULL,
    PrintLine NUMBER NOT NULL,
    Currency VARCHAR2(60),
    Remark VARCHAR2(500),
    Debit NUMBER,
    Credit NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitCredit VARCHAR2(60),
    Balance NUMBER,
    BalanceSource NUMBER,
    DebitCreditBwb VARCHAR2(60),
    BalanceBwb NUMBER,
    VoucherNo VARCHAR2(60),
    VoucherDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, PrintPage, PrintLine)
);

CREATE TABLE IF NOT EXISTS AccBookPrtTemp (
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    ItemName VARCHAR2(500),
    YearMonth VARCHAR2(60),
    Currency VARCHAR2(60),
    Remark VARCHAR2(500),
    Debit NUMBER,
    Credit NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitCredit VARCHAR2(60),
    Balance NUMBER,
    BalanceSource NUMBER,
    DebitCreditBwb VARCHAR2(60),
    BalanceBwb NUMBER,
    VoucherNo VARCHAR2(60),
    VoucherDate DATE,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccBookTemp (
    SessionId VARCHAR2(60) NOT NULL,
    SequenceNo NUMBER,
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    YearMonth VARCHAR2(60),
    Currency VARCHAR2(60),
    Remark VARCHAR2(500),
    Debit NUMBER,
    Credit NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    Balance NUMBER,
    BalanceSource NUMBER,
    VoucherNo VARCHAR2(60),
    VoucherDate DATE
);

CREATE TABLE IF NOT EXISTS AccCorpusDeal (
    DealNo NUMBER NOT NULL,
    DealType VARCHAR2(60),
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    CorpusCode VARCHAR2(60),
    CorpusName VARCHAR2(500),
    CorpusType VARCHAR2(60),
    MarketFlag VARCHAR2(60),
    HoldAim VARCHAR2(60),
    DealTime DATE,
    DealCount NUMBER,
    DealPrice NUMBER,
    DealMoney NUMBER,
    DealMarket VARCHAR2(60),
    IncDividend NUMBER,
    Cost NUMBER,
    DiffPrice NUMBER,
    SumCount NUMBER,
    SumCost NUMBER,
    WithDrawDividend NUMBER,
    ReceivedIvidend NUMBER,
    ComCode VARCHAR2(60),
    Currency VARCHAR2(60),
    PayWay VARCHAR2(60),
    AccountCode VARCHAR2(60),
    Remark VARCHAR2(500),
    VoucherFlag VARCHAR2(60),
    VoucherNum VARCHAR2(60),
    YearMonth VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (DealNo)
);

CREATE TABLE IF NOT EXISTS AccCurrentRaw (
    CurrType VARCHAR2(60) NOT NULL,
    GenWay VARCHAR2(60),
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    ReceiptType VARCHAR2(60) NOT NULL,
    ReceiptNo VARCHAR2(60) NOT NULL,
    CurrCodeType VARCHAR2(60) NOT NULL,
    CurrentCode VARCHAR2(60) NOT NULL,
    PolicyDate DATE,
    PolicyType VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    ContractType VARCHAR2(60),
    ContractNo VARCHAR2(60),
    PayWay VARCHAR2(60),
    AccountCode VARCHAR2(60),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    Money NUMBER,
    StartDate DATE,
    EndDate DATE,
    Period NUMBER,
    OffsetStatus VARCHAR2(60),
    OffsetBalance NUMBER,
    RawOper VARCHAR2(60),
    RawUnit VARCHAR2(60),
    OperCode VARCHAR2(60),
    OperBranch VARCHAR2(60),
    OperDate DATE,
    VoucherFlag VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    YearMonth VARCHAR2(60),
    BalanceKind VARCHAR2(60),
    Remark VARCHAR2(500),
    Flag VARCHAR2(60),
    PRIMARY KEY (CurrType, CenterCode, BranchCode, AccBookType, AccBookCode, ReceiptType, ReceiptNo, CurrCodeType, CurrentCode)
);

CREATE TABLE IF NOT EXISTS AccCurrentSub (
    CurrType VARCHAR2(60) NOT NULL,
    OffsetIdx NUMBER NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    ReceiptType VARCHAR2(60) NOT NULL,
    ReceiptNo VARCHAR2(60) NOT NULL,
    CurrCodeType VARCHAR2(60),
    CurrentCode VARCHAR2(60),
    ContractType VARCHAR2(60),
    OffsetRecType VARCHAR2(60) NOT NULL,
    OffsetRecNo VARCHAR2(60) NOT NULL,
    OffsetMoney NUMBER,
    OffsetBalance NUMBER,
    OffsetDate DATE,
    PayWay VARCHAR2(60),
    AccountCode VARCHAR2(60),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherFlag VARCHAR2(60),
    VoucherNo NUMBER,
    RawOper VARCHAR2(60),
    RawUnit VARCHAR2(60),
    OperCode VARCHAR2(60),
    OperBranch VARCHAR2(60),
    OperDate DATE,
    Remark VARCHAR2(500),
    Flag VARCHAR2(60),
    PRIMARY KEY (CurrType, OffsetIdx, CenterCode, BranchCode, AccBookType, AccBookCode, ReceiptType, ReceiptNo, OffsetRecType, OffsetRecNo)
);

CREATE TABLE IF NOT EXISTS AccDailyCarryFwd (
    ItemType VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60),
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    AccountCode VARCHAR2(60) NOT NULL,
    CloseDate DATE NOT NULL,
    OperateDate DATE,
    BalanceKind VARCHAR2(60),
    Currency VARCHAR2(60) NOT NULL,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    OperateCode VARCHAR2(60),
    OperateBranch VARCHAR2(60),
    DetailIdx VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, CloseDate, Currency)
);

CREATE TABLE IF NOT EXISTS AccDailyRec (
    SerialNo NUMBER NOT NULL,
    ItemType VARCHAR2(60),
    BranchCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    CloseDate DATE,
    AccountCode VARCHAR2(60),
    CheckType VARCHAR2(60),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    Remark VARCHAR2(500),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    OperateCode VARCHAR2(60),
    OperateBranch VARCHAR2(60),
    OperateDate DATE,
    ApproveCode VARCHAR2(60),
    ApproveBranch VARCHAR2(60),
    ApproveDate DATE,
    CheckFlag VARCHAR2(60),
    CheckYearMonth VARCHAR2(60),
    CheckNum NUMBER,
    DailyType VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    ReceFlag VARCHAR2(60),
    DetailIdx VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (SerialNo)
);

CREATE TABLE IF NOT EXISTS AccDepre (
    RawVoucherNo VARCHAR2(60),
    CodeType VARCHAR2(60) NOT NULL,
    AssetType VARCHAR2(60),
    AssetCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    MonthDepreMoney NUMBER,
    AllDepreMoney NUMBER,
    MonthDepreQuantity NUMBER,
    AllDepreQuantity NUMBER,
    BranchCode VARCHAR2(60),
    UnitCode VARCHAR2(60),
    CurrentNetValue NUMBER,
    CurrentDepreMethod VARCHAR2(60),
    CurrentOriginValue NUMBER,
    WorkLoadUnit VARCHAR2(60),
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    HandleDate DATE,
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    VoucherFlag VARCHAR2(60),
    DepreFromDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (CodeType, AssetCode, YearMonth)
);

CREATE TABLE IF NOT EXISTS AccDetailBalTemp (
    SessionId VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirectionOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccDetailBalTrace (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirecitonOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccDetailBalance (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirecitonOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccItemDefine (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    ItemName VARCHAR2(500),
    EndFlag VARCHAR2(60),
    RelateSegmentCol VARCHAR2(60),
    PrintSegmentCol VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    ItemAttribute VARCHAR2(60),
    BalanceDirection VARCHAR2(60),
    RelateOriginLen NUMBER,
    StartDate DATE,
    EndDate DATE,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccItemDesc (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    ColCode VARCHAR2(60) NOT NULL,
    ColValue VARCHAR2(60) NOT NULL,
    ValidStatus VARCHAR2(60),
    RecItemCode VARCHAR2(60),
    DebitCredit VARCHAR2(60),
    RecDebitCredit VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue)
);

CREATE TABLE IF NOT EXISTS AccMainVouTrace (
    VoucherType VARCHAR2(60),
    GenerateWay VARCHAR2(60),
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    VoucherDate DATE,
    AuxNumber NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    ApproverBranch VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    GeneBranch VARCHAR2(60),
    GeneCode VARCHAR2(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR2(60),
    Flag VARCHAR2(60),
    DeleteBranch VARCHAR2(60),
    DeleteCode VARCHAR2(60),
    DeleteDate DATE
);

CREATE TABLE IF NOT EXISTS AccMainVoucher (
    VoucherType VARCHAR2(60),
    GenerateWay VARCHAR2(60),
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    VoucherDate DATE,
    AuxNumber NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    ApproverBranch VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    GeneBranch VARCHAR2(60),
    GeneCode VARCHAR2(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR2(60),
    ErrorReason VARCHAR2(500),
    treatyno VARCHAR2(60),
    Flag VARCHAR2(60),
    splitflag VARCHAR2(60),
    thirdVoucher VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo)
);

CREATE TABLE IF NOT EXISTS AccMainVoucherHis (
    VoucherType VARCHAR2(60),
    GenerateWay VARCHAR2(60),
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    VoucherDate DATE,
    AuxNumber NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    ApproverBranch VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    GeneBranch VARCHAR2(60),
    GeneCode VARCHAR2(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR2(60),
    errorreason VARCHAR2(500),
    treatyno VARCHAR2(60),
    Flag VARCHAR2(60),
    splitflag VARCHAR2(60),
    thirdVoucher VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo)
);

CREATE TABLE IF NOT EXISTS AccMainVoucherTemp (
    VoucherType VARCHAR2(60),
    GenerateWay VARCHAR2(60),
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    VoucerDate DATE,
    AuxNumber NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    ApproverBranch VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    GeneBranch VARCHAR2(60),
    GeneCode VARCHAR2(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR2(60),
    ErrorReason VARCHAR2(500),
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo)
);

CREATE TABLE IF NOT EXISTS AccMonthTrace (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    AccMonthStat VARCHAR2(60),
    ConvYearMonth VARCHAR2(60),
    NumOrder VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth)
);

CREATE TABLE IF NOT EXISTS AccNoDutyBackDetail (
    PolicyNo VARCHAR2(60) NOT NULL,
    EndorseNo VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    CertiType VARCHAR2(60),
    DrawWay VARCHAR2(60),
    StartDate DATE,
    StartHour NUMBER,
    EndDate DATE,
    EndHour NUMBER,
    CurrencySource VARCHAR2(60),
    ExchRate NUMBER,
    CurrencyDest VARCHAR2(60),
    DailyPremium NUMBER,
    BackedSumDays NUMBER,
    NoDutyDays NUMBER,
    CurrentDayCount NUMBER,
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    OperateDate DATE,
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    BackFlag VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccNoDutyBackSum (
    ClassCode VARCHAR2(60) NOT NULL,
    RiskCode VARCHAR2(60) NOT NULL,
    DrawWay VARCHAR2(60),
    Currency VARCHAR2(60) NOT NULL,
    RetentionPremium NUMBER,
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    OperatorCode VARCHAR2(60),
    OperateDate DATE,
    MakeCom VARCHAR2(60),
    ComCode VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60),
    PRIMARY KEY (ClassCode, RiskCode, Currency, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, ComCode)
);

CREATE TABLE IF NOT EXISTS AccNoDutyDrawSum (
    ClassCode VARCHAR2(60) NOT NULL,
    RiskCode VARCHAR2(60) NOT NULL,
    DrawWay VARCHAR2(60),
    Currency VARCHAR2(60) NOT NULL,
    RetentionPremium NUMBER,
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    OperatorCode VARCHAR2(60),
    OperateDate DATE,
    MakeCom VARCHAR2(60),
    ComCode VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60),
    PRIMARY KEY (ClassCode, RiskCode, Currency, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, ComCode)
);

CREATE TABLE IF NOT EXISTS AccNumManage (
    NumType VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    CurrentNo NUMBER NOT NULL,
    MaxFlag VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60),
    PRIMARY KEY (NumType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, CurrentNo, MaxFlag)
);

CREATE TABLE IF NOT EXISTS AccPurchaseBackDeal (
    DealNo NUMBER NOT NULL,
    DealType VARCHAR2(60),
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    PurchaseType VARCHAR2(60),
    Term NUMBER,
    BackRate NUMBER,
    FirstDate DATE,
    EndDate DATE,
    DealMarket VARCHAR2(60),
    FirstMoney NUMBER,
    EndMoney NUMBER,
    DiffMoney NUMBER,
    Interest NUMBER,
    InterestFlag VARCHAR2(60),
    DealTime DATE,
    ComCode VARCHAR2(60),
    Currency VARCHAR2(60),
    PayWay VARCHAR2(60),
    AccountCode VARCHAR2(60),
    Remark VARCHAR2(500),
    VoucherFlag VARCHAR2(60),
    VoucherNum VARCHAR2(60),
    YearMonth VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (DealNo)
);

CREATE TABLE IF NOT EXISTS AccRawVoucher (
    SerialNo NUMBER NOT NULL,
    AccBookType VARCHAR2(60),
    VoucherSource VARCHAR2(60),
    CenterCode VARCHAR2(60),
    ReceiptType VARCHAR2(60),
    ReceiptNo VARCHAR2(60),
    PolicyType1 VARCHAR2(60),
    PolicyType VARCHAR2(60),
    PolicyNo1 VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    PolicyDate DATE,
    PayWay VARCHAR2(60),
    CheckNo VARCHAR2(60),
    AccountCode VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER,
    SumMoney NUMBER,
    ItemDesc VARCHAR2(500),
    RelateReason VARCHAR2(500),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    RawUnit VARCHAR2(60),
    RawOper VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    VoucherYearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    SuffixNo1 NUMBER,
    SuffixNo2 NUMBER,
    VoucherFlag VARCHAR2(60),
    GeneUnit VARCHAR2(60),
    GeneOper VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (SerialNo)
);

CREATE TABLE IF NOT EXISTS AccRawVoucherHis (
    SerialNo NUMBER NOT NULL,
    AccBookType VARCHAR2(60),
    VoucherSource VARCHAR2(60),
    CenterCode VARCHAR2(60),
    ReceiptType VARCHAR2(60),
    ReceiptNo VARCHAR2(60),
    PolicyType1 VARCHAR2(60),
    PolicyType VARCHAR2(60),
    PolicyNo1 VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    PolicyDate DATE,
    PayWay VARCHAR2(60),
    CheckNo VARCHAR2(60),
    AccountCode VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER,
    SumMoney NUMBER,
    ItemDesc VARCHAR2(500),
    RelateReason VARCHAR2(500),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    RawUnit VARCHAR2(60),
    RawOper VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    VoucherYearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    SuffixNo1 NUMBER,
    SuffixNo2 NUMBER,
    VoucherFlag VARCHAR2(60),
    GeneUnit VARCHAR2(60),
    GeneOper VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (SerialNo)
);

CREATE TABLE IF NOT EXISTS AccReportDetail (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    f01 VARCHAR2(255),
    f02 VARCHAR2(255),
    f03 VARCHAR2(255),
    f04 VARCHAR2(255),
    f05 VARCHAR2(255),
    f06 VARCHAR2(255),
    f07 VARCHAR2(255),
    f08 VARCHAR2(255),
    f09 VARCHAR2(255),
    f10 VARCHAR2(255),
    f11 VARCHAR2(255),
    f12 VARCHAR2(255),
    f13 VARCHAR2(255),
    f14 VARCHAR2(255),
    f15 VARCHAR2(255),
    f16 VARCHAR2(255),
    f17 VARCHAR2(255),
    f18 VARCHAR2(255),
    f19 VARCHAR2(255),
    f20 VARCHAR2(255),
    f21 VARCHAR2(255),
    f22 VARCHAR2(255),
    f23 VARCHAR2(255),
    f24 VARCHAR2(255),
    f25 VARCHAR2(255),
    f26 VARCHAR2(255),
    f27 VARCHAR2(255),
    f28 VARCHAR2(255),
    f29 VARCHAR2(255),
    f30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirecitonOther VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccReportSummary (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60) NOT NULL,
    BalanceKind VARCHAR2(60) NOT NULL,
    Currency VARCHAR2(60) NOT NULL,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency)
);

CREATE TABLE IF NOT EXISTS AccSegmentDefault (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60),
    ReceiptType VARCHAR2(60),
    ItemCode VARCHAR2(60),
    PayWay VARCHAR2(60),
    SegmentCol VARCHAR2(60),
    ValueCode VARCHAR2(60),
    ValueName VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS AccSubVouHisTrace (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    CurrentYearMonth VARCHAR2(60),
    VoucherDate DATE,
    SuffixNo NUMBER,
    SequenceNo NUMBER,
    ItemCode VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirectionOther VARCHAR2(60),
    Remark VARCHAR2(500),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    LastBalanceSource NUMBER,
    BalanceSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    LastBalanceDest NUMBER,
    BalanceDest NUMBER,
    CheckFlag VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSubVoucher (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    SuffixNo NUMBER NOT NULL,
    ItemCode VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirectionOther VARCHAR2(60),
    Remark VARCHAR2(500),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    Flag VARCHAR2(60),
    VoucherDate DATE,
    SplitSubFlag VARCHAR2(60),
    AssetPropType VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo)
);

CREATE TABLE IF NOT EXISTS AccSubVoucherHis (
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    VoucherDate DATE,
    SuffixNo NUMBER,
    SequenceNo NUMBER,
    ItemCode VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirecitonOther VARCHAR2(60),
    Remark VARCHAR2(500),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    LastBalanceSource NUMBER,
    BalanceSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    LastBalanceDest NUMBER,
    BalanceDest NUMBER,
    CheckFlag VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSubVoucherTrace (
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    ChangeVoucherNo VARCHAR2(60),
    SuffixNo NUMBER,
    ItemCode VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirectionOther VARCHAR2(60),
    Remark VARCHAR2(500),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    Flag VARCHAR2(60),
    VoucherDate DATE
);

CREATE TABLE IF NOT EXISTS AccSubVoucherTemp (
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    SuffixNo NUMBER,
    ItemCode VARCHAR2(60),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(60),
    DirecitonOther VARCHAR2(60),
    Remark VARCHAR2(500),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSumBalTrace (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60),
    BalanceKind VARCHAR2(60),
    Currency VARCHAR2(60),
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSumBalanceAll (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60) NOT NULL,
    BalanceKind VARCHAR2(60) NOT NULL,
    Currency VARCHAR2(60) NOT NULL,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarter NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency)
);

CREATE TABLE IF NOT EXISTS AccSumBalanceTemp (
    SessionId VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(60) NOT NULL,
    BalanceKind VARCHAR2(60) NOT NULL,
    Currency VARCHAR2(60) NOT NULL,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitSourceQuarter NUMBER,
    CreditSourceQuarte NUMBER,
    DebitSourceYear NUMBER,
    CreditSourceYear NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    DebitDestQuarter NUMBER,
    CreditDestQuarter NUMBER,
    DebitDestYear NUMBER,
    CreditDestYear NUMBER,
    BalanceSource NUMBER,
    BalanceDest NUMBER,
    Flag VARCHAR2(60),
    PRIMARY KEY (SessionId, CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency)
);

CREATE TABLE IF NOT EXISTS AccSynConst (
    CashItem VARCHAR2(60) NOT NULL,
    BankItem VARCHAR2(60),
    BranchSegName VARCHAR2(500),
    HandlerSegName VARCHAR2(500),
    UnitSegmentName VARCHAR2(500),
    AccountSegName VARCHAR2(500),
    ClassSegName VARCHAR2(500),
    PrtVoucher VARCHAR2(60),
    NumOrder VARCHAR2(60),
    ProfitItem VARCHAR2(60),
    DailyDtl VARCHAR2(60),
    DailyCrt VARCHAR2(60),
    DailyChk VARCHAR2(60),
    Level10 VARCHAR2(60),
    CurrentFlag VARCHAR2(60),
    CurrentDir VARCHAR2(60),
    UnionFlag VARCHAR2(60),
    HomePath VARCHAR2(500),
    SourceToRaw VARCHAR2(60),
    RawToVoucher VARCHAR2(60),
    Current00 VARCHAR2(60),
    CurrentInit VARCHAR2(60),
    BranchCode VARCHAR2(60),
    EndDay NUMBER,
    Version VARCHAR2(60),
    BatchSwitch VARCHAR2(60),
    CorpType VARCHAR2(60),
    PRIMARY KEY (CashItem)
);

CREATE TABLE IF NOT EXISTS AccVoucherArticle (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo VARCHAR2(60) NOT NULL,
    SuffixNo NUMBER NOT NULL,
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    ArticleCode VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ArticleCode)
);

CREATE TABLE IF NOT EXISTS AccVoucherNo (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo NUMBER NOT NULL,
    MaxFlag VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag)
);

CREATE TABLE IF NOT EXISTS AccReportData (
    BranchCode VARCHAR2(60) NOT NULL,
    ReportCode VARCHAR2(60) NOT NULL,
    ReportVersion VARCHAR2(60),
    StartTime DATE,
    EndTime DATE,
    RowNumber NUMBER,
    ColumnNumber NUMBER,
    ReportData VARCHAR2(255),
    Flag VARCHAR2(60),
    YearMonth VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccReportMain (
    BranchCode VARCHAR2(60) NOT NULL,
    ReportCode VARCHAR2(60) NOT NULL,
    ReportName VARCHAR2(500),
    ReportType VARCHAR2(60),
    ReportVersion VARCHAR2(60),
    ReportCycle NUMBER,
    Widths NUMBER,
    Highs NUMBER,
    Remark VARCHAR2(500),
    Flag VARCHAR2(60),
    InputDate VARCHAR2(30),
    InvalidDate VARCHAR2(30),
    FilePath VARCHAR2(500),
    FileName VARCHAR2(500),
    ValidStatus VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccUseUnitBak (
    CodeType VARCHAR2(60) NOT NULL,
    AssetType VARCHAR2(60) NOT NULL,
    AssetCode VARCHAR2(60) NOT NULL,
    UnitCode VARCHAR2(60) NOT NULL,
    UseQuantity NUMBER,
    Flag VARCHAR2(60),
    PRIMARY KEY (CodeType, AssetType, AssetCode, UnitCode)
);

CREATE SEQUENCE IF NOT EXISTS AccBondDealID;

CREATE SEQUENCE IF NOT EXISTS AccCorpusDealID;

CREATE SEQUENCE IF NOT EXISTS AccDailyRecID;

CREATE SEQUENCE IF NOT EXISTS AccPurchaseBackDealID;

CREATE SEQUENCE IF NOT EXISTS AccRawVoucherID;

CREATE SEQUENCE IF NOT EXISTS AccRawVoucherHisID;

CREATE SEQUENCE IF NOT EXISTS AccSubVouHisTraceID;

CREATE TABLE IF NOT EXISTS AccBookCurrency (
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    CurrencyCode VARCHAR2(60),
    CurrencyName VARCHAR2(255),
    VilidStatus VARCHAR2(60),
    -- the account module's DBAccBookCurrency names the status ValidStatus, the payment module's VilidStatus
    ValidStatus VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode,BranchCode,AccBookType,AccBookCode,CurrencyCode)
);

CREATE TABLE IF NOT EXISTS Iface_Exchange (
    Id VARCHAR2(60),
    TypeCode VARCHAR2(60),
    SynCode VARCHAR2(60),
    Contents VARCHAR2(255),
    DealNum NUMBER(10),
    Freeitem1 VARCHAR2(255),
    Freeitem2 VARCHAR2(255),
    Freeitem3 VARCHAR2(255),
    Freeitem4 VARCHAR2(255),
    Freeitem5 NUMBER(10),
    Ts VARCHAR2(60),
    Dr NUMBER(10),
    PRIMARY KEY (Id)
);

CREATE TABLE IF NOT EXISTS Iface_Exchange_Bak (
    Id VARCHAR2(60),
    TypeCode VARCHAR2(60),
    SynCode VARCHAR2(60),
    Contents VARCHAR2(255),
    DealNum VARCHAR2(60),
    Freeitem1 VARCHAR2(255),
    Freeitem2 VARCHAR2(255),
    Freeitem3 VARCHAR2(255),
    Freeitem4 VARCHAR2(255),
    Freeitem5 VARCHAR2(255),
    Ts VARCHAR2(60),
    Dr VARCHAR2(60),
    PRIMARY KEY (Id)
);

CREATE TABLE IF NOT EXISTS IntfMainVoucher (
    VoucherType VARCHAR2(60),
    GenerateWay VARCHAR2(60),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    VoucherDate DATE,
    AuxNumber NUMBER(10),
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    ApproverBranch VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    GeneBranch VARCHAR2(60),
    GeneCode VARCHAR2(60),
    ApproveDate DATE,
    GeneDate DATE,
    VoucherFlag VARCHAR2(60),
    ErrorReason VARCHAR2(255),
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode,BranchCode,YearMonth,VoucherNo,AccBookType,AccBookCode)
);

CREATE TABLE IF NOT EXISTS IntfSubVoucher (
    SuffixNo NUMBER(10),
    VoucherNo VARCHAR2(60),
    BranchCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    VoucherDate DATE,
    ItemCode VARCHAR2(60),
    DirectionCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    DirectionIdxName VARCHAR2(255),
    DirectionOther VARCHAR2(60),
    Direction VARCHAR2(60),
    F00 VARCHAR2(60),
    F01 VARCHAR2(60),
    F02 VARCHAR2(60),
    F03 VARCHAR2(60),
    F04 VARCHAR2(60),
    F05 VARCHAR2(60),
    F06 VARCHAR2(60),
    F07 VARCHAR2(60),
    F08 VARCHAR2(60),
    F09 VARCHAR2(60),
    F10 VARCHAR2(60),
    F11 VARCHAR2(60),
    F12 VARCHAR2(60),
    F13 VARCHAR2(60),
    F14 VARCHAR2(60),
    F15 VARCHAR2(60),
    F16 VARCHAR2(60),
    F17 VARCHAR2(60),
    F18 VARCHAR2(60),
    F19 VARCHAR2(60),
    F20 VARCHAR2(60),
    F21 VARCHAR2(60),
    F22 VARCHAR2(60),
    F23 VARCHAR2(60),
    F24 VARCHAR2(60),
    F25 VARCHAR2(60),
    F26 VARCHAR2(60),
    F27 VARCHAR2(60),
    F28 VARCHAR2(60),
    F29 VARCHAR2(60),
    F30 VARCHAR2(60),
    F31 VARCHAR2(60),
    F32 VARCHAR2(60),
    F33 VARCHAR2(60),
    F34 VARCHAR2(60),
    F35 VARCHAR2(60),
    F36 VARCHAR2(60),
    F37 VARCHAR2(60),
    F38 VARCHAR2(60),
    F39 VARCHAR2(60),
    F40 VARCHAR2(60),
    S01 VARCHAR2(60),
    S02 VARCHAR2(60),
    S03 VARCHAR2(60),
    S04 VARCHAR2(60),
    S05 VARCHAR2(60),
    S06 VARCHAR2(60),
    S07 VARCHAR2(60),
    S08 VARCHAR2(60),
    S09 VARCHAR2(60),
    S10 VARCHAR2(60),
    Remark VARCHAR2(255),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    DebitSource NUMBER(16,2),
    CreditSource NUMBER(16,2),
    DebitDest NUMBER(16,2),
    CreditDest NUMBER(16,2),
    Flag VARCHAR2(60),
    PRIMARY KEY (SuffixNo,VoucherNo,BranchCode,CenterCode,YearMonth,AccBookType,AccBookCode)
);

CREATE TABLE IF NOT EXISTS PrpJallocMid (
    RiskCode VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    AllocNo VARCHAR2(60),
    CertiNo VARCHAR2(60),
    SerialNo NUMBER(10),
    AllocSerialNo NUMBER(10),
    StartDate DATE,
    EndDate DATE,
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    InsuredCode VARCHAR2(60),
    InsuredName VARCHAR2(255),
    AgentCode VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    Currency VARCHAR2(60),
    AllocType VARCHAR2(60),
    EndorType VARCHAR2(60),
    LimitYear NUMBER(10),
    PassYear NUMBER(10),
    AllocYear NUMBER(10),
    SumFee NUMBER(16,2),
    Prefee NUMBER(16,2),
    AllocFee NUMBER(16,2),
    ValueFee NUMBER(16,2),
    AllocDate DATE,
    InputDate DATE,
    OldDate DATE,
    DealFlag VARCHAR2(60),
    Tcol1 VARCHAR2(60),
    Tcol2 NUMBER(10),
    Tcol3 NUMBER(10)
);

CREATE TABLE IF NOT EXISTS PrpJcommAlloc (
    RiskCode VARCHAR2(60),
    AllocNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PayReason VARCHAR2(60),
    Currency VARCHAR2(60),
    Commission NUMBER(16,2),
    OwCommission NUMBER(16,2),
    AllocFee NUMBER(16,2),
    AllocDate DATE,
    TransFlag VARCHAR2(60),
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    InputDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (AllocNo,PolicyNo,SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpJdailyClose (
    unitType VARCHAR2(60),
    unitCode VARCHAR2(60),
    comCode VARCHAR2(60),
    centerCode VARCHAR2(60),
    closeDate DATE,
    currency VARCHAR2(60),
    operateDate DATE,
    closeStatus VARCHAR2(60),
    debitSum NUMBER(16,2),
    creditSum NUMBER(16,2),
    balance NUMBER(16,2),
    remark VARCHAR2(255),
    PRIMARY KEY (unitType,unitCode,closeDate,currency)
);

CREATE TABLE IF NOT EXISTS PrpJinvoiceAgentLoan (
    AgentCode VARCHAR2(60),
    AgreementNo VARCHAR2(60),
    StartDate DATE,
    EndDate DATE,
    OverDueDayCount NUMBER(16,2),
    SettleDate DATE,
    LoanCount NUMBER(16,2),
    SettleCount NUMBER(16,2),
    LoanFee NUMBER(16,2),
    SettleFee NUMBER(16,2),
    Flag VARCHAR2(60),
    PRIMARY KEY (AgentCode,AgreementNo,StartDate,EndDate)
);

CREATE TABLE IF NOT EXISTS PrpJinvoiceLoan (
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo VARCHAR2(60),
    PayRefReason VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    ContractNo VARCHAR2(60),
    AppliCode VARCHAR2(60),
    AppliName VARCHAR2(255),
    InsuredCode VARCHAR2(60),
    InsuredName VARCHAR2(255),
    StartDate DATE,
    EndDate DATE,
    PayNo VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PlanFee NUMBER(16,2),
    PlanDate DATE,
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    SettleType VARCHAR2(60),
    AgentCode VARCHAR2(60),
    AgreementNo VARCHAR2(60),
    SettleDate DATE,
    Handler1Code VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    UnderWriteDate DATE,
    CoinsFlag VARCHAR2(60),
    CoinsCode VARCHAR2(60),
    CoinsName VARCHAR2(255),
    CoinsType VARCHAR2(60),
    Currency2 VARCHAR2(60),
    PayRefFee NUMBER(16,2),
    VisaCode VARCHAR2(60),
    VisaName VARCHAR2(255),
    VisaSerialNo VARCHAR2(60),
    PrintDate DATE,
    PrinterCode VARCHAR2(60),
    PayRefDate DATE,
    BusinessNature VARCHAR2(60),
    VisaHandler VARCHAR2(60),
    UNDERWRITECODE VARCHAR2(60),
    SETTLECYCLE VARCHAR2(60),
    BalanceTerm VARCHAR2(60),
    PayRefName VARCHAR2(255),
    RealPlanFee NUMBER(16,2),
    RealPayRefFee NUMBER(16,2),
    OthFlag VARCHAR2(60),
    LocationFlag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpJinvoiceLocked (
    SerialNo VARCHAR2(60),
    SettleType VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    AgentCode VARCHAR2(60),
    AgreementNo VARCHAR2(60),
    SettleDate DATE,
    TimeLimit NUMBER(10),
    LockedStatus VARCHAR2(60),
    LockedType VARCHAR2(60),
    LockedDate DATE,
    LockedCode VARCHAR2(60),
    UnlockedType VARCHAR2(60),
    UnlockedDate DATE,
    UnlockedCode VARCHAR2(60),
    Remark VARCHAR2(255),
    LimitDate DATE
);

CREATE TABLE IF NOT EXISTS PrpJnoBillPreFee (
    PrePayNo VARCHAR2(60),
    PayRefNo VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    ClientType VARCHAR2(60),
    ClientCode VARCHAR2(60),
    ClientName VARCHAR2(255),
    PrePayType VARCHAR2(60),
    Currency VARCHAR2(60),
    PreFee NUMBER(16,2),
    DelinquentFee NUMBER(16,2),
    PayRefCode VARCHAR2(60),
    PayRefUnit VARCHAR2(60),
    PayRefDate DATE,
    Remark VARCHAR2(255),
    DePrePayNo VARCHAR2(60),
    ReverseFlag VARCHAR2(60),
    PRIMARY KEY (PrePayNo)
);

CREATE TABLE IF NOT EXISTS PrpJpaymentSet (
    UnitType VARCHAR2(60),
    UnitCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    SettingCode VARCHAR2(60),
    SettingName VARCHAR2(255),
    SettingDate DATE,
    ValueType VARCHAR2(60),
    CodeValue VARCHAR2(60),
    DefaultValue VARCHAR2(60),
    MaxValue VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    Remark VARCHAR2(255),
    PRIMARY KEY (UnitType,UnitCode,SettingCode)
);

CREATE TABLE IF NOT EXISTS PrpJpayPatchRec (
    PayGroupNo VARCHAR2(60),
    CertiNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PRIMARY KEY (PayGroupNo,CertiNo,SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpJpayRec (
    RiskCode VARCHAR2(60),
    ReceiptNo VARCHAR2(60),
    ContractNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    AppliCode VARCHAR2(60),
    AppliName VARCHAR2(255),
    SerialNo NUMBER(10),
    PayReason VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PayFee NUMBER(16,2),
    PayDate DATE,
    ReceiptName VARCHAR2(255),
    PayWay VARCHAR2(60),
    BankCode VARCHAR2(60),
    BankName VARCHAR2(255),
    AccountName VARCHAR2(255),
    AccountNo VARCHAR2(60),
    CheckNo VARCHAR2(60),
    InvoiceNo VARCHAR2(60),
    IdentifyType VARCHAR2(60),
    IdentifyNumber VARCHAR2(60),
    Currency2 VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    RealPayFee NUMBER(16,2),
    RealPayDate DATE,
    BankOnTheWayFlag VARCHAR2(60),
    BankTransferFlag VARCHAR2(60),
    Remark VARCHAR2(255),
    TransFlag VARCHAR2(60),
    TransDate DATE,
    TransTime VARCHAR2(60),
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    AgentCode VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    InputDate DATE,
    InputTime VARCHAR2(60),
    ModifyDate DATE,
    ModifyTime VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (ReceiptNo)
);

CREATE TABLE IF NOT EXISTS PrpJPayRefDetail (
    PayRefNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PayWay VARCHAR2(60),
    CheckType VARCHAR2(60),
    CheckNo VARCHAR2(60),
    BankCode VARCHAR2(60),
    BankName VARCHAR2(255),
    AccountNo VARCHAR2(60),
    AccountName VARCHAR2(255),
    Currency2 VARCHAR2(60),
    PayRefFee NUMBER(16,2),
    PayRefDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (PayRefNo,SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpJpayRefKind (
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo VARCHAR2(60),
    PayRefReason VARCHAR2(60),
    ItemKindNo VARCHAR2(60),
    RiskCode VARCHAR2(60),
    KindCode VARCHAR2(60),
    ArticleCode VARCHAR2(60),
    ClauseType VARCHAR2(60),
    KindFee NUMBER(16,2),
    KindFeeRate NUMBER(12,6),
    ComCode VARCHAR2(60),
    LossType VARCHAR2(60),
    RealPayRefFee NUMBER(16,2),
    Flag VARCHAR2(60),
    -- written by the policy system (prpall) too:
    ReceiptNo VARCHAR2(60),
    Currency1 VARCHAR2(3),
    PayRefFee NUMBER(16,2),
    Currency2 VARCHAR2(3),
    RealPayRefDate DATE,
    InputDate DATE
);

CREATE TABLE IF NOT EXISTS PrpJPayRefMain (
    PayRefNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PayRefNoType VARCHAR2(60),
    VisaCode VARCHAR2(60),
    VisaSerialNo VARCHAR2(60),
    PrintDate DATE,
    PrinterCode VARCHAR2(60),
    VisaHandler VARCHAR2(60),
    PayRefName VARCHAR2(255),
    IdentifyType VARCHAR2(60),
    IdentifyNumber VARCHAR2(60),
    Remark VARCHAR2(255),
    PackAgeCode VARCHAR2(60),
    PackAgeUnit VARCHAR2(60),
    PackAgeDate DATE,
    PayRefCode VARCHAR2(60),
    PayRefUnit VARCHAR2(60),
    PayRefDate DATE,
    Currency2 VARCHAR2(60),
    PayRefFee NUMBER(16,2),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    Flag VARCHAR2(60),
    OperateDate DATE,
    PRIMARY KEY (PayRefNo,SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpJpayRefRec (
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo VARCHAR2(60),
    PayRefReason VARCHAR2(60),
    PayRefTimes VARCHAR2(60),
    ClaimNo VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    ContractNo VARCHAR2(60),
    AppliCode VARCHAR2(60),
    AppliName VARCHAR2(255),
    InsuredCode VARCHAR2(60),
    InsuredName VARCHAR2(255),
    StartDate DATE,
    EndDate DATE,
    ValidDate DATE,
    PayNo VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PlanFee NUMBER(16,2),
    PlanDate DATE,
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    AgentCode VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    UnderWriteDate DATE,
    CoinsFlag VARCHAR2(60),
    CoinsCode VARCHAR2(60),
    CoinsName VARCHAR2(255),
    CoinsType VARCHAR2(60),
    OperateDate DATE,
    OperatorCode VARCHAR2(60),
    OperateUnit VARCHAR2(60),
    Currency2 VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    PayRefFee NUMBER(16,2),
    VisaCode VARCHAR2(60),
    VisaName VARCHAR2(255),
    VisaSerialNo VARCHAR2(60),
    PrintDate DATE,
    PrinterCode VARCHAR2(60),
    VisaHandler VARCHAR2(60),
    PayRefName VARCHAR2(255),
    IdentifyType VARCHAR2(60),
    IdentifyNumber VARCHAR2(60),
    Remark VARCHAR2(255),
    PayRefNo VARCHAR2(60),
    PayRefDate DATE,
    Flag VARCHAR2(60),
    BusinessNature VARCHAR2(60),
    OthFlag VARCHAR2(60),
    TaxFee NUMBER(16,2),
    AccFlag VARCHAR2(1),
    PRIMARY KEY (CertiType,CertiNo,SerialNo,PayRefReason,PayRefTimes)
);

CREATE TABLE IF NOT EXISTS PrpJplanFee (
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo VARCHAR2(60),
    PayRefReason VARCHAR2(60),
    ClaimNo VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    ContractNo VARCHAR2(60),
    AppliCode VARCHAR2(60),
    AppliName VARCHAR2(255),
    InsuredCode VARCHAR2(60),
    InsuredName VARCHAR2(255),
    StartDate DATE,
    EndDate DATE,
    ValidDate DATE,
    PayNo VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PlanFee NUMBER(16,2),
    PlanDate DATE,
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    AgentCode VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    UnderWriteDate DATE,
    CoinsFlag VARCHAR2(60),
    CoinsCode VARCHAR2(60),
    CoinsName VARCHAR2(255),
    CoinsType VARCHAR2(60),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    PlanFeeCNY NUMBER(16,2),
    PayRefFee NUMBER(16,2),
    RealPayRefFee NUMBER(16,2),
    Flag VARCHAR2(60),
    BusinessNature VARCHAR2(60),
    OthFlag VARCHAR2(60),
    LocationFlag VARCHAR2(60),
    RegistNo VARCHAR2(60),
    PRIMARY KEY (CertiType,CertiNo,SerialNo,PayRefReason)
);

CREATE TABLE IF NOT EXISTS PrpJpremAlloc (
    RiskCode VARCHAR2(60),
    AllocNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PayReason VARCHAR2(60),
    Currency VARCHAR2(60),
    SumPremium NUMBER(16,2),
    PrePremium NUMBER(16,2),
    AllocPremium NUMBER(16,2),
    AllocFee NUMBER(16,2),
    AllocDate DATE,
    TransFlag VARCHAR2(60),
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    InputDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (PolicyNo,SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpJpremBalance (
    YearMonth VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    CertiNo VARCHAR2(60),
    StartDate DATE,
    EndDate DATE,
    Days NUMBER(16,2),
    Years NUMBER(16,2),
    UnderWriteEndDate DATE,
    BalanceStartDate DATE,
    BalanceEndDate DATE,
    Currency VARCHAR2(60),
    SumPremium NUMBER(16,2),
    ThisPremium NUMBER(16,2),
    ThisOthFee NUMBER(16,2),
    LeftPremium NUMBER(16,2),
    Handler1Code VARCHAR2(60),
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    TransFlag VARCHAR2(60),
    CenterCode VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    VoucherYearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    InputDate DATE,
    EndBalanceFlag VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (YearMonth,CertiNo)
);

CREATE TABLE IF NOT EXISTS PrpJprofit (
    PolicyNo VARCHAR2(60),
    RiskCode VARCHAR2(60),
    EndorseNo VARCHAR2(60),
    ProfitNo NUMBER(10),
    ItemKindNo NUMBER(10),
    KindCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    ItemDetailName VARCHAR2(255),
    ProfitReasonCode VARCHAR2(60),
    SumPremium NUMBER(16,2),
    ProfitRate NUMBER(12,6),
    Currency VARCHAR2(60),
    TotalProfit NUMBER(16,2),
    SafeBountyFlag VARCHAR2(60),
    MinusFlag VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    InputDate DATE,
    RefundFlag VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpJprofitCond (
    PolicyNo VARCHAR2(60),
    SerialNo NUMBER(10),
    ProfitReason VARCHAR2(60),
    InternetApply VARCHAR2(60),
    UseNatureCode VARCHAR2(60),
    CarKindCode VARCHAR2(60),
    RenewalFlag VARCHAR2(60),
    FieldEName VARCHAR2(255),
    FieldValue NUMBER(10),
    FieldEName1 VARCHAR2(255),
    FieldValue1 NUMBER(10),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpJrefPatchRec (
    RefundGroupNo VARCHAR2(60),
    CertiNo VARCHAR2(60),
    SerialNo NUMBER(10)
);

CREATE TABLE IF NOT EXISTS PrpJrefPayRec (
    CertiNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PayFlag VARCHAR2(60),
    Order02No NUMBER(10),
    PayTimes NUMBER(10)
);

CREATE TABLE IF NOT EXISTS PrpJrefRec (
    RiskCode VARCHAR2(60),
    ReceiptNo VARCHAR2(60),
    ContractNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    AppliCode VARCHAR2(60),
    AppliName VARCHAR2(255),
    SerialNo NUMBER(10),
    PayReason VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PayFee NUMBER(16,2),
    PayDate DATE,
    ReceiptName VARCHAR2(255),
    PayWay VARCHAR2(60),
    BankCode VARCHAR2(60),
    BankName VARCHAR2(255),
    AccountName VARCHAR2(255),
    AccountNo VARCHAR2(60),
    CheckNo VARCHAR2(60),
    InvoiceNo VARCHAR2(60),
    IdentifyType VARCHAR2(60),
    IdentifyNumber VARCHAR2(60),
    Currency2 VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    RealPayFee NUMBER(16,2),
    RealPayDate DATE,
    BankOnTheWayFlag VARCHAR2(60),
    BankTransferFlag VARCHAR2(60),
    Remark VARCHAR2(255),
    TransFlag VARCHAR2(60),
    TransDate DATE,
    TransTime VARCHAR2(60),
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    AgentCode VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    InputDate DATE,
    InputTime VARCHAR2(60),
    ModifyDate DATE,
    ModifyTime VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (ReceiptNo)
);

CREATE TABLE IF NOT EXISTS PrpJrefRecDetail (
    PolicyNo VARCHAR2(60),
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    SerialNo NUMBER(10),
    ItemKindNo NUMBER(10),
    KindCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    Currency1 VARCHAR2(60),
    RefundFee NUMBER(16,2)
);

CREATE TABLE IF NOT EXISTS PrpJreinsFee (
    AccNo VARCHAR2(60),
    PayAccNo VARCHAR2(60),
    PayNo NUMBER(10),
    OptType VARCHAR2(60),
    AccType VARCHAR2(60),
    AccKind VARCHAR2(60),
    ComCode VARCHAR2(60),
    TreatyType VARCHAR2(60),
    TreatyNo VARCHAR2(60),
    SectionNo VARCHAR2(60),
    TreatyName VARCHAR2(255),
    AccPeriod VARCHAR2(60),
    ReinsType VARCHAR2(60),
    ReinsCode VARCHAR2(60),
    ReinsName VARCHAR2(255),
    UwYear VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PlanFee NUMBER(16,2),
    Remark VARCHAR2(255),
    SepeFlag VARCHAR2(60),
    MakeComCode VARCHAR2(60),
    AccDate DATE,
    CreaterCode VARCHAR2(60),
    CreateDate DATE,
    BelongType VARCHAR2(60),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    PlanFeeCNY NUMBER(16,2),
    PayRefFee NUMBER(16,2),
    RealPayRefFee NUMBER(16,2),
    Flag VARCHAR2(60),
    PRIMARY KEY (AccNo,PayAccNo,PayNo)
);

CREATE TABLE IF NOT EXISTS PrpJreinsFeeItem (
    AccNo VARCHAR2(60),
    PayAccNo VARCHAR2(60),
    PayNo NUMBER(10),
    ItemNo NUMBER(10),
    ItemCode VARCHAR2(60),
    ItemName VARCHAR2(255),
    ItemRate NUMBER(12,6),
    Currency1 VARCHAR2(60),
    ItemValue NUMBER(16,2),
    ItemFlag VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    PlanFeeCNY NUMBER(16,2),
    Flag VARCHAR2(60),
    PRIMARY KEY (AccNo,PayAccNo,PayNo,ItemNo)
);

CREATE TABLE IF NOT EXISTS PrpJreinsPayment (
    AccNo VARCHAR2(60),
    PayAccNo VARCHAR2(60),
    PayNo NUMBER(10),
    PayRefTimes NUMBER(10),
    OptType VARCHAR2(60),
    AccType VARCHAR2(60),
    AccKind VARCHAR2(60),
    ComCode VARCHAR2(60),
    TreatyType VARCHAR2(60),
    TreatyNo VARCHAR2(60),
    SectionNo VARCHAR2(60),
    TreatyName VARCHAR2(255),
    AccPeriod VARCHAR2(60),
    ReinsType VARCHAR2(60),
    ReinsCode VARCHAR2(60),
    ReinsName VARCHAR2(255),
    UwYear VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PlanFee NUMBER(16,2),
    Remark VARCHAR2(255),
    SepeFlag VARCHAR2(60),
    MakeComCode VARCHAR2(60),
    AccDate DATE,
    CreaterCode VARCHAR2(60),
    CreateDate DATE,
    BelongType VARCHAR2(60),
    SettleNo VARCHAR2(60),
    SettleDate DATE,
    SettlerCode VARCHAR2(60),
    SettleUnit VARCHAR2(60),
    Currency2 VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    PayRefFee NUMBER(16,2),
    PayRefNo VARCHAR2(60),
    PayRefDate DATE,
    Flag VARCHAR2(60),
    OperateDate DATE,
    PRIMARY KEY (AccNo,PayAccNo,PayNo,PayRefTimes)
);

CREATE TABLE IF NOT EXISTS PrpJreserve (
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    LimitYear NUMBER(10),
    ReserveTerm VARCHAR2(60),
    Currency VARCHAR2(60),
    ReserveMoney NUMBER(16,2),
    Profit NUMBER(16,2),
    ComCode VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (RiskCode,LimitYear,ReserveTerm,Currency,ComCode)
);

CREATE TABLE IF NOT EXISTS PrpJreserveDetail (
    PolicyNo VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    InsuredCode VARCHAR2(60),
    InsuredName VARCHAR2(255),
    StartDate DATE,
    EndDate DATE,
    LimitYear NUMBER(10),
    HandleDate DATE,
    ReserveTerm VARCHAR2(60),
    Currency VARCHAR2(60),
    SumPremium NUMBER(16,2),
    ThisRealPremium NUMBER(16,2),
    TotalRealPremium NUMBER(16,2),
    RetentionRate NUMBER(12,6),
    ThisRealPayFee NUMBER(16,2),
    TotalRealPayFee NUMBER(16,2),
    ThisFee NUMBER(16,2),
    TotalFee NUMBER(16,2),
    ComCode VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (PolicyNo)
);

CREATE TABLE IF NOT EXISTS PrpJvoucherNo (
    PayRefNo VARCHAR2(60),
    SerialNo NUMBER(10),
    PayRefNoType VARCHAR2(60),
    PayRefCode VARCHAR2(60),
    PayRefUnit VARCHAR2(60),
    PayRefDate DATE,
    Currency2 VARCHAR2(60),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    VoucherType VARCHAR2(60),
    DiffVoucherNo VARCHAR2(60),
    ReverseFlag VARCHAR2(60),
    ReVoucherNo VARCHAR2(60),
    RePayRefDate DATE,
    Remark VARCHAR2(255),
    OperateDate DATE,
    PRIMARY KEY (PayRefNo,SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpLagent (
    CloseTime DATE,
    advanceNo VARCHAR2(60),
    nullReportNo VARCHAR2(60),
    nullCompany VARCHAR2(60),
    nullClaimCode VARCHAR2(60),
    nullPolicyCode VARCHAR2(60),
    nullConfirmSequenceNo VARCHAR2(60),
    nullCarMark VARCHAR2(60),
    nullVihecleType VARCHAR2(60),
    nullDriverName VARCHAR2(255),
    nullDriverCode VARCHAR2(60),
    estimatedAmount NUMBER(16,2),
    settleMentAmount NUMBER(16,2),
    fullCarMark VARCHAR2(60),
    fullVihecleType VARCHAR2(60),
    payMode VARCHAR2(60),
    fullComment VARCHAR2(255),
    fullReportNo VARCHAR2(60),
    fullClaimCode VARCHAR2(60),
    UnderwriteFlag VARCHAR2(60),
    nullComName VARCHAR2(255),
    nullInsured VARCHAR2(60),
    fullCompany VARCHAR2(60),
    fullPolicyCode VARCHAR2(60),
    fullConfirmSequenceNo VARCHAR2(60),
    fullDriverName VARCHAR2(255),
    fullDriverCode VARCHAR2(60),
    accidentTime DATE,
    fullReportTime DATE,
    fullInvestigationTime DATE,
    accidentPlace VARCHAR2(255),
    investigationPlace VARCHAR2(255),
    accidentDescreption VARCHAR2(255),
    accidentReason VARCHAR2(255),
    nullComments VARCHAR2(255),
    claimType VARCHAR2(60),
    fullInsured VARCHAR2(60),
    caseStatus VARCHAR2(60),
    PayTime DATE,
    AccountingTime DATE,
    AccountingNumber VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpDartItem (
    AccYear VARCHAR2(60),
    OptType VARCHAR2(60),
    AccType VARCHAR2(60),
    TreatyType VARCHAR2(60),
    AccItemCode VARCHAR2(60),
    AccItemName VARCHAR2(255),
    ItemCode VARCHAR2(60),
    ItemName VARCHAR2(255),
    ItemFlag VARCHAR2(60),
    VoucherType VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    OperateDate DATE,
    ArticleFlag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpCplan (
    CertiType VARCHAR2(60),
    CertiNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo VARCHAR2(60),
    PayRefReason VARCHAR2(60),
    ClaimNo VARCHAR2(60),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    ContractNo VARCHAR2(60),
    AppliCode VARCHAR2(60),
    AppliName VARCHAR2(255),
    InsuredCode VARCHAR2(60),
    InsuredName VARCHAR2(255),
    StartDate DATE,
    EndDate DATE,
    ValidDate DATE,
    PayNo VARCHAR2(60),
    Currency1 VARCHAR2(60),
    PlanFee NUMBER(16,2),
    PlanDate DATE,
    ComCode VARCHAR2(60),
    MakeCom VARCHAR2(60),
    AgentCode VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    UnderWriteDate DATE,
    CoinsFlag VARCHAR2(60),
    CoinsCode VARCHAR2(60),
    CoinsName VARCHAR2(255),
    CoinsType VARCHAR2(60),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    ExchangeRate NUMBER(12,6),
    PlanFeeCNY NUMBER(16,2),
    PayRefFee NUMBER(16,2),
    RealPayRefFee NUMBER(16,2),
    Flag VARCHAR2(60),
    BusinessNature VARCHAR2(60),
    OthFlag VARCHAR2(60),
    LocationFlag VARCHAR2(60),
    RegistNo VARCHAR2(60),
    PRIMARY KEY (CertiType,CertiNo,SerialNo,PayRefReason)
);

CREATE ALIAS IF NOT EXISTS SYLARIX_TO_DATE AS 'java.sql.Date toDate(String s, String format) { return s == null || s.trim().length() == 0 ? null : java.sql.Date.valueOf(s.trim().substring(0, 10)); }';

CREATE SYNONYM IF NOT EXISTS PrtDartiItem FOR PrpDartItem;

CREATE TABLE IF NOT EXISTS AccExchRate (
    SourceCurrencyCode VARCHAR2(60) NOT NULL,
    DestCurrencyCode VARCHAR2(60) NOT NULL,
    ExchangeType VARCHAR2(10) NOT NULL,
    ExchangeRate NUMBER(20,6),
    Flag VARCHAR2(10),
    PRIMARY KEY (SourceCurrencyCode, DestCurrencyCode, ExchangeType)
);

CREATE TABLE IF NOT EXISTS AccFTBFRate (
    PROVINCE VARCHAR2(60),
    CENTERCODE VARCHAR2(60),
    ACCBOOKTYPE VARCHAR2(10),
    ACCBOOKCODE VARCHAR2(60),
    CLASSCODE VARCHAR2(60),
    RISKCODE VARCHAR2(60),
    BUSINESS VARCHAR2(60),
    RATE NUMBER(20,6),
    YEARMONTH VARCHAR2(8),
    FLAG VARCHAR2(10),
    OPRATOR VARCHAR2(60),
    REMARK1 VARCHAR2(500),
    REMARK2 VARCHAR2(500),
    FREERISK VARCHAR2(500),
    OPDATE DATE
);

CREATE TABLE IF NOT EXISTS AccFinalAccntTrace (
    AccBooktype VARCHAR2(10),
    AccBookCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    YearMonth VARCHAR2(8),
    FinalAccntState VARCHAR2(10),
    EndFlag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccFuncDefine (
    FuncName VARCHAR2(200),
    FuncDesc VARCHAR2(500),
    FuncDefine VARCHAR2(500),
    ParaNumber NUMBER(10),
    ReturnNumber NUMBER(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccGlobalVar (
    VarName VARCHAR2(200),
    VarDefine VARCHAR2(500),
    InputFlag VARCHAR2(10),
    Info VARCHAR2(500),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccItemArticleDix (
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    ArticleCode VARCHAR2(60),
    ValidStatus VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccItemLimit (
    CenterCode VARCHAR2(60),
    LimitItemCode VARCHAR2(60),
    StartDate DATE,
    EndDate DATE,
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccLog (
    SerialNo NUMBER(10),
    CenterCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    OperateTime VARCHAR2(60),
    OperateObject VARCHAR2(60),
    OperateContent VARCHAR2(500),
    UpdateFlag VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccMenuPurview (
    MenuCode VARCHAR2(60),
    MenuName VARCHAR2(200),
    PurviewNo VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccOperateLog (
    CenterCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    TtyType VARCHAR2(10),
    PrtType VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccPrtCode (
    PrtCode VARCHAR2(60),
    OrderNo NUMBER(10),
    PrtCtrlCode VARCHAR2(60),
    PrtCtrlName VARCHAR2(200),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccPurviewGroup (
    CenterCode VARCHAR2(60),
    PurviewGroupCode VARCHAR2(60),
    PurviewGroupName VARCHAR2(200),
    PurviewPoint VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccPurviewInfo (
    PurviewNo VARCHAR2(60),
    PruviewName VARCHAR2(200)
);

CREATE TABLE IF NOT EXISTS AccOperPurvGroup (
    CenterCode VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    AdminCenterCode VARCHAR2(60),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(10),
    PurviewGroupCode VARCHAR2(60),
    PurviewFlag VARCHAR2(10),
    EntitleBranch VARCHAR2(60),
    EntitileUserCode VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccRuleDefine (
    RuleCode VARCHAR2(60),
    RuleDesc VARCHAR2(255),
    BranchCode VARCHAR2(60),
    ReportCode VARCHAR2(60),
    ReportVersion VARCHAR2(60),
    SerialNo NUMBER,
    RuleFlag VARCHAR2(10),
    SummaryFlag VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccReceiptItem (
    VoucherSource VARCHAR2(60) NOT NULL,
    ReceiptType VARCHAR2(10) NOT NULL,
    ReceiptName VARCHAR2(200),
    ReceiptFlag VARCHAR2(10),
    Flag VARCHAR2(10),
    PRIMARY KEY (VoucherSource, ReceiptType)
);

CREATE TABLE IF NOT EXISTS AccRemarkManage (
    CenterCode VARCHAR2(60),
    RemarkCode VARCHAR2(500),
    RemarkName VARCHAR2(500),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccReportRule (
    BranchCode VARCHAR2(60),
    ReportCode VARCHAR2(60),
    ReportVersion VARCHAR2(60),
    RowNumber NUMBER(10),
    ColNumber NUMBER(10),
    CheckText VARCHAR2(500),
    ErrorInfo VARCHAR2(500),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccRiskCodeGroup (
    RiskCode VARCHAR2(60) NOT NULL,
    RiskName VARCHAR2(200),
    ArticleCode VARCHAR2(60),
    ClassCode VARCHAR2(60),
    EndDate DATE,
    Flag VARCHAR2(10),
    RiskGroup VARCHAR2(60),
    StartDate DATE NOT NULL,
    ValidStatus VARCHAR2(10),
    PRIMARY KEY (RiskCode, StartDate)
);

CREATE TABLE IF NOT EXISTS AccRiskZcCheck (
    YearMonth VARCHAR2(8),
    CenterCode VARCHAR2(60),
    RiskArticleCode VARCHAR2(60),
    ZCArticleCode VARCHAR2(60),
    RiskType VARCHAR2(10),
    ZCType VARCHAR2(10),
    SysIfContrl VARCHAR2(60),
    PersonContrl VARCHAR2(60),
    Remark1 VARCHAR2(500),
    Remark2 VARCHAR2(500),
    Remark3 VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS AccRiskZcCheckHis (
    YearMonth VARCHAR2(8),
    CenterCode VARCHAR2(60),
    RiskArticleCode VARCHAR2(60),
    ZCArticleCode VARCHAR2(60),
    RiskType VARCHAR2(10),
    ZCType VARCHAR2(10),
    SysIfContrl VARCHAR2(60),
    PersonContrl VARCHAR2(60),
    Remark1 VARCHAR2(500),
    Remark2 VARCHAR2(500),
    Remark3 VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS AccSealTrace (
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    YearMonth VARCHAR2(8),
    SealState VARCHAR2(10),
    EndFlag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccSegmentDefine (
    AccBookType VARCHAR2(10) NOT NULL,
    SegmentCol VARCHAR2(60) NOT NULL,
    SegmentName VARCHAR2(200),
    SegmentColLen NUMBER(10),
    SegmentLen NUMBER(10),
    SegmentFlag VARCHAR2(10),
    Flag VARCHAR2(10),
    PRIMARY KEY (AccBookType, SegmentCol)
);

CREATE TABLE IF NOT EXISTS AccSourceCodeDesc (
    AccBookType VARCHAR2(10),
    ColCode VARCHAR2(60),
    ColName VARCHAR2(200),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccSystemTrans (
    SourceCode VARCHAR2(60),
    ReceiptType VARCHAR2(10),
    ColCode VARCHAR2(60),
    ColValue VARCHAR2(60),
    SegmentCode VARCHAR2(60),
    SegmentValue VARCHAR2(60),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccType (
    AccBookType VARCHAR2(10),
    AccTypeName VARCHAR2(200),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccTypeManage (
    TypeCode VARCHAR2(10),
    TypeName VARCHAR2(200),
    RuleCode VARCHAR2(60),
    CreateDate DATE,
    OperateBranch VARCHAR2(60),
    OperateCode VARCHAR2(60),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccUnitCode (
    BranchCode VARCHAR2(60),
    UnitCode VARCHAR2(60),
    UnitShortName VARCHAR2(200),
    UnitName VARCHAR2(200),
    Grade VARCHAR2(60),
    OperateFlag VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccdShareCompany (
    YearMonth VARCHAR2(8),
    CenterCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    ShareComCode VARCHAR2(60),
    ShareFlag VARCHAR2(10),
    ComLevel VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccRiskZcBusiness (
    YearMonth VARCHAR2(8),
    RiskCode VARCHAR2(60),
    ZCCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    Remark1 VARCHAR2(500),
    Remark2 VARCHAR2(500),
    Remark3 VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS AccRiskZcBusinessHis (
    YearMonth VARCHAR2(8),
    RiskCode VARCHAR2(60),
    ZCCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    Remark1 VARCHAR2(500),
    Remark2 VARCHAR2(500),
    Remark3 VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS AccItemArticleBalanceClaimfy (
    YearMonth VARCHAR2(8),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    ItemKind VARCHAR2(10),
    ArticleCode VARCHAR2(60),
    ClassCode VARCHAR2(60),
    ClassName VARCHAR2(200),
    CarSort VARCHAR2(60),
    CarSortName VARCHAR2(200),
    BalanceDest1 NUMBER(20,6),
    BalanceDest2 NUMBER(20,6),
    BalanceDest3 NUMBER(20,6),
    BalanceDest4 NUMBER(20,6),
    BalanceDest5 NUMBER(20,6),
    BalanceDest6 NUMBER(20,6),
    Flag VARCHAR2(10),
    DataFrom VARCHAR2(60),
    RiskCode VARCHAR2(60),
    ArticleCode12 VARCHAR2(60),
    Directionidx VARCHAR2(60),
    ShareComCode VARCHAR2(60),
    ComLevel VARCHAR2(60),
    ShareFlag VARCHAR2(10),
    ShareClassCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    Fromflag VARCHAR2(10),
    SkindNo NUMBER(10)
);

CREATE TABLE IF NOT EXISTS AccSumBalance (
    CenterCode VARCHAR2(10) NOT NULL,
    AccBookType VARCHAR2(2) NOT NULL,
    AccBookCode VARCHAR2(10) NOT NULL,
    YearMonth VARCHAR2(8) NOT NULL,
    ItemCode VARCHAR2(30) NOT NULL,
    DirectionIdx VARCHAR2(200) NOT NULL,
    BalanceKind VARCHAR2(1) NOT NULL,
    Currency VARCHAR2(3) NOT NULL,
    DebitSource NUMBER(20,6),
    CreditSource NUMBER(20,6),
    DebitSourceQuarter NUMBER(20,6),
    CreditSourceQuarte NUMBER(20,6),
    DebitSourceYear NUMBER(20,6),
    CreditSourceYear NUMBER(20,6),
    DebitDest NUMBER(20,6),
    CreditDest NUMBER(20,6),
    DebitDestQuarter NUMBER(20,6),
    CreditDestQuarter NUMBER(20,6),
    DebitDestYear NUMBER(20,6),
    CreditDestYear NUMBER(20,6),
    BalanceSource NUMBER(20,6),
    BalanceDest NUMBER(20,6),
    Flag VARCHAR2(10),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency)
);

CREATE TABLE IF NOT EXISTS AccPolicyRate (
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(8),
    RateZC00 NUMBER(20,6),
    RateZC01For31 NUMBER(20,6),
    RateZC01For32 NUMBER(20,6),
    RateZC02 NUMBER(20,6),
    RateKind VARCHAR2(10),
    RateZC01For3149 NUMBER(20,6),
    RateZC00For28 NUMBER(20,6)
);

CREATE TABLE IF NOT EXISTS AccSubVoucherDix (
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(8),
    VoucherNo VARCHAR2(60),
    SuffixNo NUMBER(10),
    ItemCode VARCHAR2(60),
    F01 VARCHAR2(60),
    F02 VARCHAR2(60),
    F03 VARCHAR2(60),
    F04 VARCHAR2(60),
    F05 VARCHAR2(60),
    F06 VARCHAR2(60),
    F07 VARCHAR2(60),
    F08 VARCHAR2(60),
    F09 VARCHAR2(60),
    F10 VARCHAR2(60),
    F11 VARCHAR2(60),
    F12 VARCHAR2(60),
    F13 VARCHAR2(60),
    F14 VARCHAR2(60),
    F15 VARCHAR2(60),
    F16 VARCHAR2(60),
    F17 VARCHAR2(60),
    F18 VARCHAR2(60),
    F19 VARCHAR2(60),
    F20 VARCHAR2(60),
    F21 VARCHAR2(60),
    F22 VARCHAR2(60),
    F23 VARCHAR2(60),
    F24 VARCHAR2(60),
    F25 VARCHAR2(60),
    F26 VARCHAR2(60),
    F27 VARCHAR2(60),
    F28 VARCHAR2(60),
    F29 VARCHAR2(60),
    F30 VARCHAR2(60),
    DirectionIdx VARCHAR2(200),
    DirectionOther VARCHAR2(200),
    Remark VARCHAR2(500),
    CheckNo VARCHAR2(60),
    Currency VARCHAR2(60),
    ExchangeRate NUMBER(20,6),
    DebitSource NUMBER(20,6),
    CreditSource NUMBER(20,6),
    DebitDest NUMBER(20,6),
    CreditDest NUMBER(20,6),
    Flag VARCHAR2(10),
    VoucherDate DATE,
    FF01 VARCHAR2(60),
    FF02 VARCHAR2(60),
    FF03 VARCHAR2(60),
    FF04 VARCHAR2(60),
    FF05 VARCHAR2(60),
    FF06 VARCHAR2(60),
    FF07 VARCHAR2(60),
    FF08 VARCHAR2(60),
    FF09 VARCHAR2(60),
    FF10 VARCHAR2(60),
    FF11 VARCHAR2(60),
    FF12 VARCHAR2(60),
    FF13 VARCHAR2(60),
    FF14 VARCHAR2(60),
    FF15 VARCHAR2(60),
    FF16 VARCHAR2(60),
    FF17 VARCHAR2(60),
    FF18 VARCHAR2(60),
    FF19 VARCHAR2(60),
    FF20 VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpLlossfy (
    CompensateNo VARCHAR2(60) NOT NULL,
    RiskCode VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo NUMBER(10) NOT NULL,
    KindCode VARCHAR2(10),
    ItemCode VARCHAR2(60),
    LossName VARCHAR2(200),
    Currency VARCHAR2(60),
    SumLoss NUMBER(20,6),
    SumRealPay NUMBER(20,6),
    Flag VARCHAR2(10),
    InputDate DATE,
    itemkindno NUMBER(10),
    compensateSerialNo VARCHAR2(60) NOT NULL,
    PRIMARY KEY (CompensateNo, compensateSerialNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpLchargefy (
    CompensateNo VARCHAR2(60) NOT NULL,
    RiskCode VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    SerialNo NUMBER(10) NOT NULL,
    KindCode VARCHAR2(10),
    ChargeCode VARCHAR2(60),
    ChargeName VARCHAR2(200),
    Currency VARCHAR2(60),
    ChargeAmount NUMBER(20,6),
    SumRealPay NUMBER(20,6),
    ChargeReport NUMBER(20,6),
    Flag VARCHAR2(10),
    InputDate DATE,
    ChangeFlag VARCHAR2(10),
    PayObjectType VARCHAR2(10),
    PayObjectCode VARCHAR2(60),
    PayObjectName VARCHAR2(200),
    itemkindno NUMBER(10),
    compensateSerialNo VARCHAR2(60) NOT NULL,
    PRIMARY KEY (CompensateNo, compensateSerialNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpLcompensatefy (
    compensateSerialNo VARCHAR2(60) NOT NULL,
    CompensateNo VARCHAR2(60) NOT NULL,
    LFlag VARCHAR2(10),
    CaseNo VARCHAR2(60),
    Times NUMBER(10),
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(60),
    ClaimNo VARCHAR2(60),
    PolicyNo VARCHAR2(60),
    DeductCond VARCHAR2(60),
    PreserveDate DATE,
    CheckAgentCode VARCHAR2(60),
    CheckAgentName VARCHAR2(200),
    SurveyorName VARCHAR2(200),
    CounterClaimerName VARCHAR2(200),
    DutyDescription VARCHAR2(500),
    Currency VARCHAR2(60),
    SumLoss NUMBER(20,6),
    SumRest NUMBER(20,6),
    SumDutyPaid NUMBER(20,6),
    SumNoDutyFee NUMBER(20,6),
    SumPaid NUMBER(20,6),
    SumPrePaid NUMBER(20,6),
    SumThisPaid NUMBER(20,6),
    ReceiverName VARCHAR2(200),
    Bank VARCHAR2(60),
    Account VARCHAR2(60),
    MakeCom VARCHAR2(60),
    ComCode VARCHAR2(60),
    HandlerCode VARCHAR2(60),
    Handler1Code VARCHAR2(60),
    ApproverCode VARCHAR2(60),
    UnderWriteCode VARCHAR2(60),
    UnderWriteName VARCHAR2(200),
    StatisticsYM DATE,
    OperatorCode VARCHAR2(60),
    InputDate DATE,
    UnderWriteEndDate DATE,
    UnderWriteFlag VARCHAR2(10),
    Remark VARCHAR2(500),
    Flag VARCHAR2(10),
    CaseType VARCHAR2(10),
    IndemnityDutyRate NUMBER(20,6),
    IndemnityDuty VARCHAR2(60),
    result VARCHAR2(60),
    LossesNumber NUMBER(20,6),
    LossesUnitCode VARCHAR2(60),
    DamageInsured NUMBER(20,6),
    DisasterArea NUMBER(20,6),
    DisasterUnit VARCHAR2(60),
    AffectedArea NUMBER(20,6),
    AffectedUnit VARCHAR2(60),
    NoProductionArea NUMBER(20,6),
    NoProductionUnit VARCHAR2(60),
    DeathQuantity NUMBER(20,6),
    DeathUnit VARCHAR2(60),
    KillQuantity NUMBER(20,6),
    KillUnit VARCHAR2(60),
    BusinessType VARCHAR2(10),
    BusinessType1 VARCHAR2(10),
    FinallyFlag VARCHAR2(10),
    MedicalType VARCHAR2(10),
    WoundGrade VARCHAR2(60),
    claimType VARCHAR2(10),
    thridLicenseNo VARCHAR2(60),
    thridCompany VARCHAR2(60),
    BusinessFlag VARCHAR2(10),
    OtherFlag VARCHAR2(10),
    ObjectName VARCHAR2(200),
    ObjectType VARCHAR2(10),
    ObjectCode VARCHAR2(60),
    UploadSerialNo VARCHAR2(60),
    payRefDate DATE,
    claimRelationNo VARCHAR2(60),
    yearmonth VARCHAR2(8),
    PRIMARY KEY (compensateSerialNo, CompensateNo)
);

CREATE TABLE IF NOT EXISTS AccBook (
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    AccBookName VARCHAR2(255),
    Currency VARCHAR2(60),
    CurrencyCode VARCHAR2(60),
    FinalMonth NUMBER(10),
    ExchangeType VARCHAR2(60),
    ItemLen VARCHAR2(60),
    Flag VARCHAR2(60),
    PRIMARY KEY (AccBookType,AccBookCode)
);

-- ArticleNo and YearMonth (read by the gpic interface) last: BLAccItemArticle.copyItemArticle inserts all ten by position.
CREATE TABLE IF NOT EXISTS AccItemArticle (
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    CenterCode VARCHAR2(60),
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    ArticleCode VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    Flag VARCHAR2(60),
    ArticleNo NUMBER(10),
    YearMonth VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS PrpCmain (
    PolicyNo VARCHAR2(22) NOT NULL,
    BusinessType1 VARCHAR2(10),
    UnderWriteEndDate DATE,
    UnderWriteFlag VARCHAR2(1),
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    AppliCode VARCHAR2(20),
    AppliName VARCHAR2(120),
    ComCode VARCHAR2(10),
    MakeCom VARCHAR2(10),
    HandlerCode VARCHAR2(10),
    OperatorCode VARCHAR2(10),
    CoinsFlag VARCHAR2(1),
    PrintNo VARCHAR2(30),
    OthFlag VARCHAR2(10),
    AgreementNo VARCHAR2(22),
    PRIMARY KEY (PolicyNo)
);

CREATE TABLE IF NOT EXISTS PrpCPmain (
    PolicyNo VARCHAR2(22) NOT NULL,
    PrintNo VARCHAR2(30),
    PRIMARY KEY (PolicyNo)
);

CREATE TABLE IF NOT EXISTS PrpCexchange (
    PolicyNo VARCHAR2(22) NOT NULL,
    Currency1 VARCHAR2(3) NOT NULL,
    Currency2 VARCHAR2(3),
    ExchangeRate NUMBER(12,6),
    PRIMARY KEY (PolicyNo, Currency1)
);

CREATE TABLE IF NOT EXISTS PrpCmainOrigin (
    PolicyNo VARCHAR2(22) NOT NULL,
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    StartDate DATE,
    StartHour NUMBER(2),
    EndDate DATE,
    EndHour NUMBER(2),
    Currency VARCHAR2(3),
    SumPremium NUMBER(14,2),
    Handler1Code VARCHAR2(10),
    ComCode VARCHAR2(10),
    CoinsFlag VARCHAR2(1),
    UnderWriteEndDate DATE,
    UnderWriteFlag VARCHAR2(1),
    PRIMARY KEY (PolicyNo)
);

CREATE TABLE IF NOT EXISTS PrpallPolicy (
    PolicyNo VARCHAR2(22) NOT NULL,
    LastSumPremium NUMBER(14,2),
    RealPremium NUMBER(14,2),
    PRIMARY KEY (PolicyNo)
);

CREATE TABLE IF NOT EXISTS PrpCitemKindOrigin (
    PolicyNo VARCHAR2(22) NOT NULL,
    ItemKindNo NUMBER(4) NOT NULL,
    KindCode VARCHAR2(3),
    Currency VARCHAR2(3),
    Premium NUMBER(14,2),
    PRIMARY KEY (PolicyNo, ItemKindNo)
);

CREATE TABLE IF NOT EXISTS PrpCcoins (
    PolicyNo VARCHAR2(22) NOT NULL,
    SerialNo NUMBER(4) NOT NULL,
    CoinsType VARCHAR2(1),
    CoinsRate NUMBER(8,4),
    PRIMARY KEY (PolicyNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpPhead (
    EndorseNo VARCHAR2(22) NOT NULL,
    PolicyNo VARCHAR2(22),
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    ComCode VARCHAR2(10),
    MakeCom VARCHAR2(10),
    HandlerCode VARCHAR2(10),
    OperatorCode VARCHAR2(10),
    PrintNo VARCHAR2(30),
    ValidDate DATE,
    ValidHour NUMBER(2),
    EndorseTimes NUMBER(4),
    PRIMARY KEY (EndorseNo)
);

CREATE TABLE IF NOT EXISTS PrpPmain (
    EndorseNo VARCHAR2(22) NOT NULL,
    PolicyNo VARCHAR2(22),
    AppliName VARCHAR2(120),
    ChgPremium NUMBER(14,2),
    EndDate DATE,
    EndHour NUMBER(2),
    Currency VARCHAR2(3),
    Handler1Code VARCHAR2(10),
    ComCode VARCHAR2(10),
    PRIMARY KEY (EndorseNo)
);

CREATE TABLE IF NOT EXISTS PrpPitemKind (
    EndorseNo VARCHAR2(22) NOT NULL,
    PolicyNo VARCHAR2(22),
    ItemKindNo NUMBER(4) NOT NULL,
    KindCode VARCHAR2(3),
    Currency VARCHAR2(3),
    ChgPremium NUMBER(14,2),
    PRIMARY KEY (EndorseNo, ItemKindNo)
);

CREATE TABLE IF NOT EXISTS PrpLclaim (
    ClaimNo VARCHAR2(22) NOT NULL,
    PolicyNo VARCHAR2(22),
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    ComCode VARCHAR2(10),
    MakeCom VARCHAR2(10),
    HandlerCode VARCHAR2(10),
    OperatorCode VARCHAR2(10),
    Currency VARCHAR2(3),
    SumDefLoss NUMBER(14,2),
    StartDate DATE,
    ClaimDate DATE,
    PRIMARY KEY (ClaimNo)
);

CREATE TABLE IF NOT EXISTS PrpLcompensate (
    CompensateNo VARCHAR2(22) NOT NULL,
    ClaimNo VARCHAR2(22),
    PolicyNo VARCHAR2(22),
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    ComCode VARCHAR2(10),
    MakeCom VARCHAR2(10),
    HandlerCode VARCHAR2(10),
    OperatorCode VARCHAR2(10),
    Currency VARCHAR2(3),
    SumPrePaid NUMBER(14,2),
    SumThisPaid NUMBER(14,2),
    UnderWriteEndDate DATE,
    UnderWriteFlag VARCHAR2(1),
    PRIMARY KEY (CompensateNo)
);

CREATE TABLE IF NOT EXISTS PrpLprepay (
    PreCompensateNo VARCHAR2(22) NOT NULL,
    ClaimNo VARCHAR2(22),
    PRIMARY KEY (PreCompensateNo)
);

CREATE TABLE IF NOT EXISTS PrpLloss (
    CompensateNo VARCHAR2(22) NOT NULL,
    SerialNo NUMBER(4) NOT NULL,
    PolicyNo VARCHAR2(22),
    KindCode VARCHAR2(3),
    Currency VARCHAR2(3),
    SumRealPay NUMBER(14,2),
    PRIMARY KEY (CompensateNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpLpersonLoss (
    CompensateNo VARCHAR2(22) NOT NULL,
    SerialNo NUMBER(4) NOT NULL,
    PolicyNo VARCHAR2(22),
    KindCode VARCHAR2(3),
    Currency4 VARCHAR2(3),
    SumRealPay NUMBER(14,2),
    PRIMARY KEY (CompensateNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpLcharge (
    CompensateNo VARCHAR2(22) NOT NULL,
    SerialNo NUMBER(4) NOT NULL,
    PolicyNo VARCHAR2(22),
    KindCode VARCHAR2(3),
    Currency VARCHAR2(3),
    SumRealPay NUMBER(14,2),
    PRIMARY KEY (CompensateNo, SerialNo)
);

CREATE TABLE IF NOT EXISTS PrpVisaSet (
    VisaCode VARCHAR2(20) NOT NULL,
    CertiType VARCHAR2(2),
    PRIMARY KEY (VisaCode)
);

CREATE TABLE IF NOT EXISTS PrpDexch (
    BaseCurrency VARCHAR2(3) NOT NULL,
    ExchCurrency VARCHAR2(3) NOT NULL,
    ExchDate DATE NOT NULL,
    ExchRate NUMBER(12,6),
    PRIMARY KEY (BaseCurrency, ExchCurrency, ExchDate)
);

CREATE TABLE IF NOT EXISTS PrpMaxNo (
    TableName VARCHAR2(30) NOT NULL,
    RiskCode VARCHAR2(10) NOT NULL,
    ComCode VARCHAR2(10) NOT NULL,
    BillYear NUMBER(4) NOT NULL,
    MaxNo VARCHAR2(30) NOT NULL,
    Flag VARCHAR2(1),
    PRIMARY KEY (TableName, MaxNo)
);

CREATE TABLE IF NOT EXISTS FciRepolicy (
    RepolicyNo VARCHAR2(22) NOT NULL,
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    StartDate DATE,
    EndDate DATE,
    Currency VARCHAR2(3),
    Premium NUMBER(14,2),
    Repremium NUMBER(14,2),
    SelfShare NUMBER(8,4),
    HandlerCode VARCHAR2(10),
    ComCode VARCHAR2(10),
    PRIMARY KEY (RepolicyNo)
);

CREATE TABLE IF NOT EXISTS FpiReendor (
    ReendorNo VARCHAR2(22) NOT NULL,
    RepolicyNo VARCHAR2(22),
    ClassCode VARCHAR2(2),
    RiskCode VARCHAR2(4),
    ValidDate DATE,
    EndDate DATE,
    Currency VARCHAR2(3),
    PremiumChg NUMBER(14,2),
    RepremiumChg NUMBER(14,2),
    SelfShare NUMBER(8,4),
    HandlerCode VARCHAR2(10),
    ComCode VARCHAR2(10),
    PRIMARY KEY (ReendorNo)
);

CREATE TABLE IF NOT EXISTS VsCode (
    VisaCode VARCHAR2(20) NOT NULL,
    VisaName VARCHAR2(60),
    VisaNoLength NUMBER,
    ValidStatus VARCHAR2(1),
    PRIMARY KEY (VisaCode)
);

CREATE TABLE IF NOT EXISTS VsCodeSet (
    VisaCode VARCHAR2(20) NOT NULL,
    CertiType VARCHAR2(2),
    RiskCode VARCHAR2(10),
    ComCode VARCHAR2(20),
    VisaName VARCHAR2(60),
    ValidStatus VARCHAR2(1),
    PRIMARY KEY (VisaCode)
);

CREATE TABLE IF NOT EXISTS VsMark (
    VisaCode VARCHAR2(20) NOT NULL,
    VisaSerialNo VARCHAR2(30) NOT NULL,
    VisaStatus VARCHAR2(2),
    BeforeStatus VARCHAR2(2),
    UserCode VARCHAR2(10),
    VerifiedCancelFlag VARCHAR2(1),
    BusinessNo VARCHAR2(30),
    UseDate DATE,
    Remark VARCHAR2(255),
    OperatorCode VARCHAR2(10),
    OperatorName VARCHAR2(60),
    PRIMARY KEY (VisaCode, VisaSerialNo)
);

CREATE TABLE IF NOT EXISTS PrpDReins (
  ReinsCode VARCHAR2(20),
  ShortName VARCHAR2(120)
);

CREATE TABLE IF NOT EXISTS AccItemValidate (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    F01 VARCHAR2(255), F02 VARCHAR2(255), F03 VARCHAR2(255), F04 VARCHAR2(255), F05 VARCHAR2(255),
    F06 VARCHAR2(255), F07 VARCHAR2(255), F08 VARCHAR2(255), F09 VARCHAR2(255), F10 VARCHAR2(255),
    F11 VARCHAR2(255), F12 VARCHAR2(255), F13 VARCHAR2(255), F14 VARCHAR2(255), F15 VARCHAR2(255),
    F16 VARCHAR2(255), F17 VARCHAR2(255), F18 VARCHAR2(255), F19 VARCHAR2(255), F20 VARCHAR2(255),
    F21 VARCHAR2(255), F22 VARCHAR2(255), F23 VARCHAR2(255), F24 VARCHAR2(255), F25 VARCHAR2(255),
    F26 VARCHAR2(255), F27 VARCHAR2(255), F28 VARCHAR2(255), F29 VARCHAR2(255), F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(200) NOT NULL,
    DirectionOther VARCHAR2(200),
    PrintName VARCHAR2(500),
    Flag VARCHAR2(60),
    StartDate DATE,
    EndDate DATE,
    UpperItemCode VARCHAR2(60),
    CodeLevel VARCHAR2(60),
    EndFlag VARCHAR2(60),
    ValidStatus VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccMainDirection (
    DirectionCode VARCHAR2(60) NOT NULL,
    DirectionName VARCHAR2(255),
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    DefaultFlag VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSubDirection (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    DirectionCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    DirectionIdx VARCHAR2(200),
    DirectionOther VARCHAR2(200),
    ValidStatus VARCHAR2(60),
    IdxOriginLen NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccItemMulti (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    ColCode VARCHAR2(60),
    ColValue VARCHAR2(60),
    PayWay VARCHAR2(60),
    DebitCredit VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccItemChange (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    ChangeYearMonth VARCHAR2(60),
    ChangeFlag VARCHAR2(60),
    SegmentCode VARCHAR2(60),
    SegmentValue VARCHAR2(200),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccItemTrace (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    ItemName VARCHAR2(500),
    EndFlag VARCHAR2(60),
    RelateSegmentCol VARCHAR2(60),
    PrintSegmentCol VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    ItemAttribute VARCHAR2(60),
    BalanceDirection VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSegmentValue (
    AccBookType VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    SegmentCol VARCHAR2(60) NOT NULL,
    ValueCode VARCHAR2(60) NOT NULL,
    ValueName VARCHAR2(255),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSegmentDesc (
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    CenterCode VARCHAR2(60) NOT NULL,
    ItemCode VARCHAR2(60) NOT NULL,
    SegmentCol VARCHAR2(60) NOT NULL,
    ValueCode VARCHAR2(60) NOT NULL,
    ValueName VARCHAR2(255),
    ColCode VARCHAR2(60),
    ColValue VARCHAR2(60),
    ValidStatus VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccSourceBook (
    VoucherSource VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    ColCode VARCHAR2(60),
    ColValue VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccExchRateChange (
    SourceCurrencyCode VARCHAR2(60) NOT NULL,
    DestCurrencyCode VARCHAR2(60) NOT NULL,
    ExchangeType VARCHAR2(10) NOT NULL,
    ExchangeRate NUMBER(20,6),
    StartDate DATE NOT NULL,
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccBankRateTrace (
    SerialNo NUMBER(10) NOT NULL,
    BankCode VARCHAR2(20),
    AccountCode VARCHAR2(40),
    FloatRate NUMBER,
    Rate NUMBER,
    StartDate DATE,
    EndDate DATE,
    Years VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccNumOrder (
    CenterCode VARCHAR2(60) NOT NULL,
    BranchCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    NumBegin NUMBER NOT NULL,
    NumEnd NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccReceiptManage (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    VoucherNo NUMBER NOT NULL,
    MaxFlag VARCHAR2(60) NOT NULL,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccUserPurview (
    CenterCode VARCHAR2(60),
    UserCode VARCHAR2(60),
    AdminCenterCode VARCHAR2(60),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(10),
    Purview VARCHAR2(100),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccReportDefine (
    BranchCode VARCHAR2(60) NOT NULL,
    ReportCode VARCHAR2(60) NOT NULL,
    ReportVersion VARCHAR2(60),
    RowNumber NUMBER,
    ColNumber NUMBER,
    CheckText VARCHAR2(2000),
    CheckFlag VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccReportBaseData (
    ReportCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    StartDate VARCHAR2(10),
    Currency VARCHAR2(10),
    ItemCode VARCHAR2(60),
    ItemValue NUMBER,
    ValidStatus VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccDailyPrintTemp (
    SerialNo NUMBER,
    PrintPage NUMBER,
    ItemType VARCHAR2(60),
    CloseDate DATE,
    VoucherNo VARCHAR2(60),
    CheckType VARCHAR2(60),
    CheckNo VARCHAR2(60),
    Remark VARCHAR2(500),
    ItemCode VARCHAR2(60),
    PaperType VARCHAR2(60),
    DebitDest NUMBER,
    CreditDest NUMBER,
    BalanceDest NUMBER,
    OperateCode VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccReportConvert (
    BranchCode VARCHAR2(60) NOT NULL,
    ReportCode VARCHAR2(60) NOT NULL,
    ReportVersion VARCHAR2(60),
    BeforeRowNumber NUMBER,
    BeforeColNumber NUMBER,
    AfterReportCode VARCHAR2(60),
    AfterRowNumber NUMBER,
    AfterColNumber NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccAssetInfoChange (
    ChangeCode VARCHAR2(60) NOT NULL,
    CodeType VARCHAR2(60),
    AssetType VARCHAR2(60),
    AssetCode VARCHAR2(60),
    ChangeDate DATE,
    ChangeType VARCHAR2(60),
    ChangeReason VARCHAR2(500),
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    HandleDate DATE,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccAssetClear (
    CodeType VARCHAR2(60) NOT NULL,
    AssetCode VARCHAR2(60) NOT NULL,
    PayWay1 VARCHAR2(60),
    AccountCode1 VARCHAR2(60),
    CheckNo1 VARCHAR2(60),
    AuxNumber1 VARCHAR2(60),
    SoldMoney NUMBER,
    PayWay2 VARCHAR2(60),
    AccountCode2 VARCHAR2(60),
    CheckNo2 VARCHAR2(60),
    AuxNumber2 VARCHAR2(60),
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccAssetCodeType (
    CodeType VARCHAR2(60) NOT NULL,
    AssetType VARCHAR2(60) NOT NULL,
    AssetSimpleName VARCHAR2(200),
    AssetComplexName VARCHAR2(500),
    Grade VARCHAR2(60),
    OperateFlag VARCHAR2(60),
    ItemCode1 VARCHAR2(60),
    ItemCode2 VARCHAR2(60),
    NetSurplusRate NUMBER,
    DepYears NUMBER,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccDepSort (
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    DepArticleCode VARCHAR2(60),
    DepArticleName VARCHAR2(200),
    Sort VARCHAR2(60),
    ClassCode VARCHAR2(500),
    Flag VARCHAR2(60),
    ClassCodeTemp VARCHAR2(500),
    ExceptionRiskCode VARCHAR2(500),
    ZCFlag VARCHAR2(500)
);

CREATE TABLE IF NOT EXISTS AccMonthWorkLoad (
    CodeType VARCHAR2(60) NOT NULL,
    AssetType VARCHAR2(60),
    AssetCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    MonthWorkLoad NUMBER,
    TotalWorkLoad NUMBER,
    OperatorBranch VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    HandleDate DATE,
    Flag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccClassCode (
    ClassCode VARCHAR2(60),
    RiskCode VARCHAR2(500),
    ArticleCode VARCHAR2(60),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccUserGrant (
    CenterCode VARCHAR2(60),
    UserCode VARCHAR2(60),
    EntitleCenterCode VARCHAR2(60),
    EntitleUserCode VARCHAR2(60),
    AccBookType VARCHAR2(10),
    AccBookCode VARCHAR2(10),
    AdminCenterCode VARCHAR2(60),
    Purview VARCHAR2(100),
    StartDate DATE,
    EndDate DATE,
    EntitleState VARCHAR2(10),
    Flag VARCHAR2(10)
);

CREATE TABLE IF NOT EXISTS AccDepConsume (
    YEARMONTH VARCHAR2(255),
    CENTERCODE VARCHAR2(255),
    BRANCHCODE VARCHAR2(255),
    DEPARTICLECODE VARCHAR2(255),
    DEPARTICLENAME VARCHAR2(255),
    OFFICEDMS NUMBER,
    VEHICLEUSE NUMBER,
    FLAG VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccDepConsumeRate (
    YearMonth VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    DepArticleCode VARCHAR2(255),
    DepArticleName VARCHAR2(255),
    OfficeDMSRate NUMBER,
    VehicleUseRate NUMBER,
    FLAG VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccDepServeHour (
    YearMonth VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    DepArticleCode1 VARCHAR2(255),
    DepArticleName1 VARCHAR2(255),
    DepArticleCode2 VARCHAR2(255),
    DepArticleName2 VARCHAR2(255),
    Servers NUMBER,
    ServeRat NUMBER,
    Flag VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccDepServeHourRate (
    YearMonth VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    DepArticleCode1 VARCHAR2(255),
    DepArticleName1 VARCHAR2(255),
    DepArticleCode2 VARCHAR2(255),
    DepArticleName2 VARCHAR2(255),
    ServersRate NUMBER,
    ServeRatRate NUMBER,
    FLAG VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccItemFeeSumBalance (
    YearMonth VARCHAR2(255),
    AccBookCode VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    ItemCode VARCHAR2(255),
    ItemKind VARCHAR2(255),
    ClassCode VARCHAR2(255),
    CarSort VARCHAR2(255),
    BalanceDest1 NUMBER,
    BalanceDest2 NUMBER,
    BalanceDest3 NUMBER,
    BalanceDest4 NUMBER,
    BalanceDest5 NUMBER,
    BalanceDest6 NUMBER,
    Flag VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccPrpStatistics (
    YearMonth VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    ComCode VARCHAR2(255),
    ClassCode VARCHAR2(255),
    CarSort VARCHAR2(255),
    PolicyCount NUMBER,
    SumPremium NUMBER,
    ClaimCount NUMBER,
    SumPaid NUMBER,
    FciPremium NUMBER,
    FcoPremium NUMBER,
    Flag VARCHAR2(255),
    RiskCode VARCHAR2(255),
    Businesstype1 VARCHAR2(255),
    ComLevel VARCHAR2(255),
    ShareComCode VARCHAR2(255),
    ShareFlag VARCHAR2(255),
    ShareClassCode VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccPrpStatClassRate (
    YearMonth VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    ClassCode VARCHAR2(255),
    RiskCode VARCHAR2(255),
    CarSort VARCHAR2(255),
    PolicyCountRate NUMBER,
    SumPremiumRate NUMBER,
    ClaimCountRate NUMBER,
    SumPaidRate NUMBER,
    FciPremiumRate NUMBER,
    FcoPremiumRate NUMBER,
    Flag VARCHAR2(255),
    BusinessType1 VARCHAR2(255),
    ComLevel VARCHAR2(255),
    ShareComCode VARCHAR2(255),
    ShareClassCode VARCHAR2(255),
    ShareFlag VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccItemArticleBalance (
    YearMonth VARCHAR2(255),
    ComCode VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    ItemCode VARCHAR2(255),
    ItemKind VARCHAR2(255),
    ArticleCode VARCHAR2(255),
    ClassCode VARCHAR2(255),
    CarSort VARCHAR2(255),
    BalanceDest1 NUMBER,
    BalanceDest2 NUMBER,
    BalanceDest3 NUMBER,
    BalanceDest4 NUMBER,
    BalanceDest5 NUMBER,
    BalanceDest6 NUMBER,
    Flag VARCHAR2(255),
    DataFrom VARCHAR2(255),
    AccBookCode VARCHAR2(255),
    RiskCode VARCHAR2(255),
    ArticleCode12 VARCHAR2(255),
    DirectionIdx VARCHAR2(255),
    ShareComCode VARCHAR2(255),
    ComLevel VARCHAR2(255),
    ShareFlag VARCHAR2(255),
    ShareClassCode VARCHAR2(255),
    InvestFlag VARCHAR2(255),
    FyType VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccPrpStatBranchRate (
    YearMonth VARCHAR2(255),
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    ClassCode VARCHAR2(255),
    CarSort VARCHAR2(255),
    PolicyCountRate NUMBER,
    SumPremiumRate NUMBER,
    ClaimCountRate NUMBER,
    SumPaidRate NUMBER,
    FciPremiumRate NUMBER,
    FcoPremiumRate NUMBER,
    Flag VARCHAR2(255),
    BusinessType1 VARCHAR2(255),
    AccBookCode VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccSubVoucherWriteOff (
    CenterCode VARCHAR2(255),
    AccBookType VARCHAR2(255),
    AccBookCode VARCHAR2(255),
    YearMonth VARCHAR2(255),
    VoucherNo VARCHAR2(255),
    SuffixNo NUMBER,
    ItemCode VARCHAR2(255),
    F01 VARCHAR2(255),
    F02 VARCHAR2(255),
    F03 VARCHAR2(255),
    F04 VARCHAR2(255),
    F05 VARCHAR2(255),
    F06 VARCHAR2(255),
    F07 VARCHAR2(255),
    F08 VARCHAR2(255),
    F09 VARCHAR2(255),
    F10 VARCHAR2(255),
    F11 VARCHAR2(255),
    F12 VARCHAR2(255),
    F13 VARCHAR2(255),
    F14 VARCHAR2(255),
    F15 VARCHAR2(255),
    F16 VARCHAR2(255),
    F17 VARCHAR2(255),
    F18 VARCHAR2(255),
    F19 VARCHAR2(255),
    F20 VARCHAR2(255),
    F21 VARCHAR2(255),
    F22 VARCHAR2(255),
    F23 VARCHAR2(255),
    F24 VARCHAR2(255),
    F25 VARCHAR2(255),
    F26 VARCHAR2(255),
    F27 VARCHAR2(255),
    F28 VARCHAR2(255),
    F29 VARCHAR2(255),
    F30 VARCHAR2(255),
    DirectionIdx VARCHAR2(255),
    DirectionOther VARCHAR2(255),
    Remark VARCHAR2(255),
    CheckNo VARCHAR2(255),
    Currency VARCHAR2(255),
    ExchangeRate NUMBER,
    DebitSource NUMBER,
    CreditSource NUMBER,
    DebitDest NUMBER,
    CreditDest NUMBER,
    Flag VARCHAR2(255),
    VoucherDate DATE,
    WriteOffNo VARCHAR2(255),
    WriteOffSource NUMBER,
    WriteOffDest NUMBER,
    WriteOffOperatorCode VARCHAR2(255),
    WriteOffDate DATE
);

CREATE TABLE IF NOT EXISTS AccNoDutyDrawDetail (
    PolicyNo VARCHAR2(255),
    EndorseNo VARCHAR2(255),
    ClassCode VARCHAR2(255),
    RiskCode VARCHAR2(255),
    CertiType VARCHAR2(255),
    DrawWay VARCHAR2(255),
    StartDate DATE,
    StartHour NUMBER,
    EndDate DATE,
    EndHour NUMBER,
    CurrencySource VARCHAR2(255),
    ExchRate NUMBER,
    CurrencyDest VARCHAR2(255),
    Premium NUMBER,
    RetentionRate NUMBER,
    RetentionPremium NUMBER,
    NoDutyDays NUMBER,
    DailyPremium NUMBER,
    CenterCode VARCHAR2(255),
    BranchCode VARCHAR2(255),
    YearMonth VARCHAR2(255),
    AccBookType VARCHAR2(255),
    AccBookCode VARCHAR2(255),
    OperatorCode VARCHAR2(255),
    OperateDate DATE,
    MakeCom VARCHAR2(255),
    Handler1Code VARCHAR2(255),
    ComCode VARCHAR2(255),
    Flag VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS AccReinsMonthTrace (
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60) NOT NULL,
    AccBookCode VARCHAR2(60) NOT NULL,
    YearMonth VARCHAR2(60) NOT NULL,
    AccMonthStat VARCHAR2(60),
    ConvYearMonth VARCHAR2(60),
    NumOrder VARCHAR2(60),
    CreateDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (CenterCode, AccBookType, AccBookCode, YearMonth)
);

CREATE TABLE IF NOT EXISTS AccTaxMonthTrace (
    CertiType VARCHAR2(60) NOT NULL,
    SerialNo NUMBER(10) NOT NULL,
    TaxKindCode VARCHAR2(60) NOT NULL,
    TaxKindName VARCHAR2(255),
    ItemCode VARCHAR2(60),
    TaxKey VARCHAR2(255),
    TaxYearMonth VARCHAR2(60) NOT NULL,
    Balance NUMBER(20,6),
    CenterCode VARCHAR2(60) NOT NULL,
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60),
    OperatorCode VARCHAR2(60),
    CreateDate DATE,
    Flag VARCHAR2(60),
    PRIMARY KEY (CertiType, SerialNo, TaxKindCode, TaxYearMonth, CenterCode)
);

CREATE TABLE IF NOT EXISTS AccItemArticleBalance_Adjust (
    YearMonth VARCHAR2(255),
    ShareComCode VARCHAR2(255),
    DirectionIdx VARCHAR2(255),
    BalanceDestY NUMBER,
    BalanceDestF NUMBER,
    Balance NUMBER
);

CREATE TABLE IF NOT EXISTS AccItemFlagMapping (
    DirectionIdx VARCHAR2(255),
    Flag VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS PrpCfeeOrigin (
    PolicyNo VARCHAR2(30),
    Currency1 VARCHAR2(10),
    Premium1 NUMBER
);

CREATE TABLE IF NOT EXISTS PrpPfee (
    EndorseNo VARCHAR2(30),
    PolicyNo VARCHAR2(30),
    Currency1 VARCHAR2(10),
    ChgPremium1 NUMBER
);

CREATE TABLE IF NOT EXISTS PrpCitemCar (
    PolicyNo VARCHAR2(30),
    CarKindCode VARCHAR2(20),
    UseNatureCode VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS StatComCodeMapping (
    CciccomCode VARCHAR2(20),
    CirccomCode VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS FcoRepolicy (
    RepolicyNo VARCHAR2(30),
    PolicyNo VARCHAR2(30),
    ClassCode VARCHAR2(20),
    ComCode VARCHAR2(20),
    RiskCode VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS FpoReendor (
    ReendorNo VARCHAR2(30),
    EndorNo VARCHAR2(30),
    ClassCode VARCHAR2(20),
    ComCode VARCHAR2(20),
    RiskCode VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS FsoBranchD (
    RecertifyNo VARCHAR2(30),
    PayType VARCHAR2(10),
    AccPayDate DATE,
    ReinsMode VARCHAR2(10),
    ClassCode VARCHAR2(20),
    RiskCode VARCHAR2(20),
    ComCode VARCHAR2(20),
    PayValue NUMBER
);

CREATE TABLE IF NOT EXISTS AccTaxRateKind (
    BType VARCHAR2(30),
    CenterCode VARCHAR2(10),
    YearMonth VARCHAR2(6),
    ComCode VARCHAR2(20),
    RiskCode VARCHAR2(10),
    BusinessType1 VARCHAR2(10),
    Premium NUMBER
);

CREATE TABLE IF NOT EXISTS StatNew_CompanyLevel (
    ComCode VARCHAR2(20),
    ComName VARCHAR2(120),
    CenterCode VARCHAR2(20),
    CenterFlag VARCHAR2(10),
    ComLevel VARCHAR2(10),
    Flag VARCHAR2(10),
    ComCode0 VARCHAR2(20),
    ComCode1 VARCHAR2(20),
    ComCode2 VARCHAR2(20),
    ComCode3 VARCHAR2(20),
    ComCode4 VARCHAR2(20)
);

CREATE TABLE IF NOT EXISTS AccPrpStatRateClaimfy (
    YearMonth VARCHAR2(60),
    CenterCode VARCHAR2(60),
    BranchCode VARCHAR2(60),
    ComCode VARCHAR2(60),
    ClassCode VARCHAR2(60),
    CarSort VARCHAR2(60),
    SumPaidRate NUMBER,
    Flag VARCHAR2(60),
    RiskCode VARCHAR2(60),
    BusinessType1 VARCHAR2(60),
    ShareComCode VARCHAR2(60),
    ShareClassCode VARCHAR2(60),
    ComLevel VARCHAR2(60),
    ShareFlag VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccTaxArticleBalance (
    TaxKindCode VARCHAR2(60),
    TaxKindName VARCHAR2(255),
    TaxKey VARCHAR2(255),
    SerialNo NUMBER(10),
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    YearMonth VARCHAR2(60),
    ItemCode VARCHAR2(60),
    DirectionIdx VARCHAR2(60),
    F05 VARCHAR2(255),
    F12 VARCHAR2(255),
    F26 VARCHAR2(255),
    F28 VARCHAR2(255),
    Balance NUMBER(20,6),
    CreditDest NUMBER(20,6),
    ShareRate NUMBER(20,6),
    OperatorCode VARCHAR2(60),
    OperatorBranch VARCHAR2(60),
    CreateDate DATE,
    Flag VARCHAR2(60),
    PayYearMonth VARCHAR2(60),
    VoucherNo VARCHAR2(60)
);

CREATE TABLE IF NOT EXISTS AccTaxPayCode (
    CenterCode VARCHAR2(60),
    AccBookType VARCHAR2(60),
    AccBookCode VARCHAR2(60),
    WLCenterCode VARCHAR2(60),
    TaxKindCode VARCHAR2(60),
    TaxKindName VARCHAR2(255),
    TaxKey VARCHAR2(255),
    StartDate DATE,
    EndDate DATE,
    CreateDate DATE,
    Flag VARCHAR2(60),
    Debititem VARCHAR2(60),
    Credititem VARCHAR2(60),
    Bankititem VARCHAR2(60),
    ArticleCode09 VARCHAR2(60),
    ArticleCode15 VARCHAR2(60),
    ValidStatus VARCHAR2(10)
);
