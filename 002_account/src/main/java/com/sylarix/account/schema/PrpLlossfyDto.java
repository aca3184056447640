package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * PrpLlossfy（赔款损失）的数据传输对象
 */
public class PrpLlossfyDto extends PrpLlossfyDtoBase implements Serializable {
}
