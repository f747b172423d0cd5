/*
 * Serializable base type that the module's data transfer objects extend.
 */
package hk.dalmevo.icmsmnu.biz.dto;

import java.io.Serializable;

public abstract class AbstractDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
