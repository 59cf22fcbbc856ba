/*
 * Gives each of the four listed MatchMode constants a case number from 1 to 4, indexed by ordinal;
 * any constant not set in the static block keeps 0.
 */
package mask;

// Case indices for switches over MatchMode.
public final class MatchModeSwitchMap {
    public static final int[] $SwitchMap$mask$MatchMode = new int[MatchMode.values().length];

    static {
        $SwitchMap$mask$MatchMode[MatchMode.WHOLE_STRING.ordinal()] = 1;
        $SwitchMap$mask$MatchMode[MatchMode.PREFIX.ordinal()] = 2;
        $SwitchMap$mask$MatchMode[MatchMode.CAPACITY.ordinal()] = 3;
        $SwitchMap$mask$MatchMode[MatchMode.EXTRACTED_VALUE_CAPACITY.ordinal()] = 4;
    }
}
