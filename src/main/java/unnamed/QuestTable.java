/*
 * A fixed table of quest records whose index is the quest's id. Title and description are final;
 * only status changes while the game runs.
 */
package unnamed;

/**
 * The game's quests. status: 0 not taken, 99 done but not handed in, any other value under way.
 */
public final class QuestTable {
    /**
     * With these starting statuses, quests 0, 1 and 2 count as under way (quest 0 is done but not
     * handed in), so getActiveQuests returns {0, 1, 2}.
     */
    public static final QuestTable[] quests = new QuestTable[]{
            new QuestTable("Tìm Tinh linh", 99, "Tìm Tinh linh bị lạc trong rừng phía đông."),
            new QuestTable("Sửa súng Laze", 1, "Mang ba lõi năng lượng về cho thợ rèn."),
            new QuestTable("Dọn sạch hang động", 2, "Tiêu diệt quái vật trong hang động phía bắc."),
            new QuestTable("Hộ tống thương nhân", 0, "Đưa thương nhân an toàn đến cứ điểm."),
            new QuestTable("Trùm cứ điểm", 0, "Đánh bại thủ lĩnh của cứ điểm cuối cùng.")
    };

    public final String title;
    public int status;
    public final String description;

    /**
     * The constructor is private, so every quest exists only as an entry in quests.
     */
    private QuestTable(String title, int status, String description) {
        this.title = title;
        this.status = status;
        this.description = description;
    }
}
