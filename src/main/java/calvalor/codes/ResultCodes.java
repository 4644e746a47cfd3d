/*
 * Integer result-code predicates. 0 means success, isErrorCodeInRange checks 10000 to 19999
 * inclusive, and the other methods match particular codes inside that range.
 */
package calvalor.codes;

public class ResultCodes {


    public static final boolean isErrorCode10018(int resultCode) {
        return resultCode == 10018;
    }

    public static final boolean isErrorCode10025Or10028(int resultCode) {
        return resultCode == 10025 || resultCode == 10028;
    }

    public static final boolean isErrorCode10029(int resultCode) {
        return resultCode == 10029;
    }

    public static final boolean isErrorCodeInRange(int resultCode) {
        return resultCode >= 10000 && resultCode <= 19999;
    }

    public static final boolean isSuccess(int resultCode) {
        return resultCode == 0;
    }

    public static final boolean isErrorCode10004Or10026Or10027(int resultCode) {
        return resultCode == 10004 || resultCode ==10026 || resultCode == 10027;
    }

}
