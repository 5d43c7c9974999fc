// Stand-in for the renamed Glide DiskCacheStrategy: its constants stand for the real Glide strategies.
package u384c.u1c61.u348c.u3d38.u115b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class u799_2 {
    /** DiskCacheStrategy.ALL. */
    public static final u799_2 㒌 = new u799_2(DiskCacheStrategy.ALL);
    /** DiskCacheStrategy.AUTOMATIC. */
    public static final u799_2 ӽ = new u799_2(DiskCacheStrategy.AUTOMATIC);

    private final DiskCacheStrategy strategy;

    private u799_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy strategy() {
        return strategy;
    }
}
