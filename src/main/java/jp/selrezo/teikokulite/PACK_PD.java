/*
 * Serializable wrapper around an array of PD entries, null until assigned.
 */
package jp.selrezo.teikokulite;

import java.io.Serializable;

public class PACK_PD implements Serializable {
    private static final long serialVersionUID = 1L;
    public PD entries[]=null;
}
