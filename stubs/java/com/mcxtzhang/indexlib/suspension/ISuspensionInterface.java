// Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib): what a sticky-header decoration reads
// from each row bean.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this row may start a header group. */
    boolean isShowSuspension();

    /** The header text of the group this row belongs to. */
    String getSuspensionTag();
}
