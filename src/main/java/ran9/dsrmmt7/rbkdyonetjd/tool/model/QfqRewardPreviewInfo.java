/*
 * One reward preview entry pairing a String id with an int coin amount; it is Serializable, and
 * its markInt calls do nothing.
 */
package ran9.dsrmmt7.rbkdyonetjd.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {
    
    private String id;
    private int coin;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        markInt(-855827684);
    }

    public void setId(String id) {
        this.id = id;
        markInt(2112137588);
    }

    public static void markInt(int numX) {
    }

}
