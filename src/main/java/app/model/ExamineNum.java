/*
 * Gson holder of one count; a payload without examineNum yields 0, the same as having none.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of specialSelect/myExamineNum: how many of the caller's reports are in the asked audit
 * state.
 */
public class ExamineNum {
    @SerializedName("examineNum")
    private int examineNum;

    public int getExamineNum() {
        return examineNum;
    }
}
