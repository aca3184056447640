package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * UI和BL层传递用的Dto.
 */
public class IntfMainVoucherDto extends IntfMainVoucherDtoBase implements Serializable {
    //默认的serialVersionUID,用于序列化对象
    private static final long serialVersionUID = 1L;
}
