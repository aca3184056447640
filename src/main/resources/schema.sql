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
