package ac.github.originskill.internal.task;

import ac.github.originskill.internal.ItemSkill;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.bukkit.entity.Entity;

/**
 * Holds per-entity cooldown timestamps: entity -> skill key -> entry key -> time of last use in
 * epoch milliseconds.
 */
public class SkillCentralProcessor {

    public static Map<Entity, Map<String, Map<String, Long>>> map = Collections.synchronizedMap(new HashMap<>());

    /**
     * 计算条目余冷却时间
     *
     * @param entity      生物
     * @param itemSkill   技能
     * @param originEntry 条目
     * @return 余冷却时间
     */
    public static long surplus(Entity entity, ItemSkill itemSkill, ItemSkill.OriginEntry originEntry) {
        // 获取生物缓存
        Map<String, Map<String, Long>> caches = getCache(entity, itemSkill);
        // 获取缓存 技能Key
        Map<String, Long> originEntryLongMap = caches.get(itemSkill.key);
        // 能不能对上他的 条目
        if (!originEntryLongMap.containsKey(originEntry.key)) {
            // An entry that has never been started counts as cooled down. Otherwise the remaining
            // time in milliseconds is cooldown seconds * 1000 minus the time elapsed. For example,
            // a 5 s cooldown used 2000 ms ago leaves 3000. The value turns negative once the
            // cooldown has expired.
            return 0;
        }
        // 获取戳
        long time = originEntryLongMap.getOrDefault(originEntry.key, 0L);
        // 获取当前戳
        long now = System.currentTimeMillis();
        // 计算冷却时间 毫秒
        return (originEntry.cooldown * 1000L) - (now - time);
    }

    /**
     * 判断条目是否冷却完毕
     *
     * @param entity      生物
     * @param itemSkill   技能
     * @param originEntry 条目
     * @return 是否完毕
     */
    public static boolean end(Entity entity, ItemSkill itemSkill, ItemSkill.OriginEntry originEntry) {
        // 获取剩余冷却值
        long surplus = surplus(entity, itemSkill, originEntry);
        // 判断是有还是没有
        return surplus <= 0;
    }

    /**
     * 获取一个生物存在的冷却值
     *
     * @param entity 对象
     * @return 数据
     */
    public static Map<ItemSkill, Map<ItemSkill.OriginEntry, Long>> getCooldowns(Entity entity) {
        // Includes only skills that ItemSkill.find still resolves and that have at least one
        // displayed entry still cooling. The values are remaining milliseconds.
        Map<ItemSkill, Map<ItemSkill.OriginEntry, Long>> result = new HashMap<>();
        // 没有的话就使用空表
        Map<String, Map<String, Long>> caches = SkillCentralProcessor.map.getOrDefault(entity, new HashMap<>());
        for (Map.Entry<String, Map<String, Long>> cacheEntry : caches.entrySet()) {
            // 技能 ID
            String skillKey = cacheEntry.getKey();
            Optional<ItemSkill> optionalItemSkill = ItemSkill.find(skillKey);
            if (optionalItemSkill.isPresent()) {
                ItemSkill itemSkill = optionalItemSkill.get();
                // 条目 -> 剩余冷却
                Map<ItemSkill.OriginEntry, Long> originEntryLongMap = new HashMap<>();
                // 技能条目 ID   戳
                Map<String, Long> entryTimes = cacheEntry.getValue();
                for (Map.Entry<String, Long> entryTime : entryTimes.entrySet()) {
                    // Matches each stored entry key against the skill's entries, ignoring case.
                    for (ItemSkill.OriginEntry originEntry : itemSkill.originEntries) {
                        // 显示到面板
                        boolean show = originEntry.cooldownShow;
                        // 检查冷却
                        boolean cool = !end(entity, itemSkill, originEntry);
                        // 判断能不能对上 条目
                        boolean equals = originEntry.key.equalsIgnoreCase(entryTime.getKey());
                        // 面板显示 和 未冷却
                        if (show && cool && equals) {
                            originEntryLongMap.put(originEntry, surplus(entity, itemSkill, originEntry));
                        }
                    }
                }
                // Skills with nothing to show are left out instead of being mapped to an empty
                // map.
                if (!originEntryLongMap.isEmpty()) {
                    // 存入数据
                    result.put(itemSkill, originEntryLongMap);
                }
            }
        }
        return result;
    }

    /**
     * 纳入冷却
     *
     * @param entity      生物
     * @param itemSkill   技能
     * @param originEntry 条目
     */
    public static void included(Entity entity, ItemSkill itemSkill, ItemSkill.OriginEntry originEntry) {
        // 获取生物缓存
        Map<String, Map<String, Long>> caches = getCache(entity, itemSkill);
        // 获取缓存 技能Key
        Map<String, Long> originEntryLongMap = caches.get(itemSkill.key);
        // 戳
        originEntryLongMap.put(originEntry.key, System.currentTimeMillis());
    }


    /**
     * 获取缓存
     *
     * @param entity    生物
     * @param itemSkill 技能
     * @return 缓存
     */
    public static Map<String, Map<String, Long>> getCache(Entity entity, ItemSkill itemSkill) {
        // 如果没找到就为其创建一个
        if (!map.containsKey(entity)) {
            // Creates the entity map and the skill map on first access, so surplus and included
            // can call get on the skill key without a null check.
            map.put(entity, new HashMap<>());
        }
        // 获取他的技能库
        Map<String, Map<String, Long>> skillCache = map.get(entity);
        if (!skillCache.containsKey(itemSkill.key)) {
            // 如果未发现 则为其新增
            skillCache.put(itemSkill.key, new HashMap<>());
        }
        // Returns the whole per-entity map, not just this skill's map, and callers index it by
        // itemSkill.key.
        return map.get(entity);
    }

}
