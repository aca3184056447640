/*
 * Serializable record adding nothing to the fields of PrpJreinsFeeDtoBase.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * 理赔再保分入账文件
 */
public class PrpJreinsFeeDto extends PrpJreinsFeeDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;
}
