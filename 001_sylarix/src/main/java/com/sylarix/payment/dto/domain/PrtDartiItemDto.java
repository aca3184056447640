package com.sylarix.payment.dto.domain;

import java.io.Serializable;

/**
 * <p>
 * Title:单证项目信息描述
 * </p>
 * Table PrtDartiItem Data Transfer Object for Table Model
 * Class
 * 对应的表名：<code>PrtDartiItem</code>
 */

public class PrtDartiItemDto extends PrtDartiItemDtoBase implements Serializable {
	/**
	 * Adds no fields or methods; all state comes from the base class.
	 */
	private static final long serialVersionUID = 1L;


}
