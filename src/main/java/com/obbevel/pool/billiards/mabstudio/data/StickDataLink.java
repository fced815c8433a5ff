/*
 * Holds a stick's id, experience and two sequence numbers, and orders instances by one of those
 * sequences. sortType is fixed at construction and picks showSeq when 0 and unlockSeq otherwise.
 */
package com.obbevel.pool.billiards.mabstudio.data;

public class StickDataLink implements Comparable<StickDataLink> {
    public int id;
    public int showSeq;
    public int unlockSeq;
    public int exp;
    private int sortType = 0;

    public StickDataLink(int id, int showSeq, int unlockSeq, int exp, int sortType) {
        this.id = id;
        this.showSeq = showSeq;
        this.unlockSeq = unlockSeq;
        this.exp = exp;
        this.sortType = sortType;
    }

    @Override
    public String toString() {
        return "StickDataLink{" +
                "id=" + id +
                ", exp=" + exp +
                ", showSeq=" + showSeq +
                ", unlockSeq=" + unlockSeq +
                ", sortType=" + sortType +
                '}';
    }

    public StickDataLink() {
        id = 0;
    }

    /**
     * Sorts ascending using only this object's sortType, ignoring b's. Example: showSeq 3 against
     * 5 gives -1, so 3 comes first. Plain comparisons avoid the overflow a subtraction could hit.
     */
    @Override
    public int compareTo(StickDataLink b) {
        if (this.sortType == 0) {
            if (b.showSeq > this.showSeq)
                return -1;
            if (b.showSeq < this.showSeq)
                return 1;
            return 0;
        } else {
            if (b.unlockSeq > this.unlockSeq)
                return -1;
            if (b.unlockSeq < this.unlockSeq)
                return 1;
            return 0;
        }
    }
}
