/*
 * Builds the list of active quest ids in two passes. The first pass counts them to size the array
 * exactly; the second fills it using the same test.
 */
package unnamed;

public final class QuestManager {
    /**
     * The ids of the quests under way, in QuestTable order: every quest whose status is not 0.
     */
    public static int[] getActiveQuests() {
        // With no active quests, the result is an empty array, never null.
        int count = 0;

        for (int i = 0; i < QuestTable.quests.length; ++i) {
            if (QuestTable.quests[i].status != 0) {
                ++count;
            }
        }

        int[] ids = new int[count];
        count = 0;

        for (int i = 0; i < QuestTable.quests.length; ++i) {
            if (QuestTable.quests[i].status != 0) {
                ids[count++] = i;
            }
        }

        return ids;
    }
}
