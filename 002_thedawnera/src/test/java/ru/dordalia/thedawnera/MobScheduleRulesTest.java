/*
 * Checks MobSchedule: how the level's day time becomes a clock time, which task covers a given
 * time, and how a schedule's Conditions decide whether its tasks run on tick. The first test reads
 * the Triceratops' own schedule from its config. The second builds schedules from JSON through the
 * mod's Gson instance. Tasks are chosen by clock time alone, so setting the level's day time is
 * enough to select one.
 */
package ru.dordalia.thedawnera;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalTime;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.Test;

import ru.dordalia.thedawnera.common.entity.TDEEntities;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobSchedule;
import ru.dordalia.thedawnera.common.entity.behaviour.properties.misc.MobScheduleTask;
import ru.dordalia.thedawnera.common.entity.content.surface.EntityTriceratops;
import ru.dordalia.thedawnera.common.io.json.TDEGsonUtils;

/** Day-time schedules (JSON MobSchedule): clock mapping, ranges over midnight, task order, conditions. */
public class MobScheduleRulesTest {

    private static MobSchedule schedule(String json) {
        return TDEGsonUtils.GSON.fromJson(JsonParser.parseString(json), MobSchedule.class);
    }

    @Test
    void clockTimeAndTaskRanges() {
        TestGame game = new TestGame();
        EntityTriceratops mob = game.spawn(TDEEntities.TRICERATOPS.get(), 0, 0);
        MobSchedule schedule = mob.getProperties().getMobSchedule();
        // Mapping from the asserts: hours = ticks / 1000 + 6, wrapped at 24. So 0 is 06:00, 13500
        // is 13.5 + 6 = 19:30, and 18000 is 24:00, read as 00:00.
        game.level.m_104637_(0L);
        assertEquals(LocalTime.of(6, 0), schedule.getCurrentTime(mob));
        game.level.m_104637_(13500L);
        assertEquals(LocalTime.of(19, 30), schedule.getCurrentTime(mob));
        game.level.m_104637_(18000L);
        assertEquals(LocalTime.of(0, 0), schedule.getCurrentTime(mob));
        // 42000 is one full 24000-tick day plus 18000, so only the time within the current day
        // counts.
        game.level.m_104637_(42000L); // the next day's midnight
        assertEquals(LocalTime.of(0, 0), schedule.getCurrentTime(mob));

        // triceratops.json: 13:00-14:00 lie_down, 21:00-05:30 sleep, 05:31-20:59 wake up.
        game.level.m_104637_(20000L); // 02:00, inside the range that wraps past midnight
        assertEquals(LocalTime.of(21, 0), schedule.getCurrentTask(mob).getFrom());
        game.level.m_104637_(7500L); // 13:30: both the nap and the day task cover it, the first listed wins
        assertEquals(LocalTime.of(13, 0), schedule.getCurrentTask(mob).getFrom());
        game.level.m_104637_(10000L); // 16:00
        // 16:00 is past the nap's 14:00 end, so only the 05:31 day task is left.
        assertEquals(LocalTime.of(5, 31), schedule.getCurrentTask(mob).getFrom());

        MobScheduleTask wholeDay = new MobScheduleTask("08:00", "08:00", java.util.List.of());
        assertTrue(wholeDay.isWithin(LocalTime.of(3, 0)), "equal ends cover the whole day");
        MobScheduleTask evening = new MobScheduleTask("18:00", "20:00", java.util.List.of());
        assertTrue(evening.isWithin(LocalTime.of(20, 0)), "ends are inclusive");
        assertFalse(evening.isWithin(LocalTime.of(20, 1)));
    }

    @Test
    void tasksRunOnlyWhenTheConditionsHold() {
        TestGame game = new TestGame();
        EntityTriceratops mob = game.spawn(TDEEntities.TRICERATOPS.get(), 0, 0);
        // Start equal to End covers the whole day, so this task is always current and only the
        // schedule's Conditions decide whether its action runs.
        MobSchedule gated = schedule("{\"Tasks\":{\"Start\":\"00:00\",\"End\":\"00:00\",\"Actions\":\"dawnera:play_action,ActionController,scream\"},"
                + "\"Conditions\":[\"dawnera:is_tamed\"]}");
        gated.tick(mob);
        assertTrue(mob.actionController.isNoAction(), "a wild mob fails is_tamed");
        mob.setTamed(true);
        gated.tick(mob);
        assertSame(mob.actionController.getActionByName("scream"), mob.actionController.getCurrentAction(), "a single task object is accepted");

        MobSchedule empty = schedule("{\"Conditions\":[]}");
        // With no Tasks key, no task is ever current.
        assertNull(empty.getCurrentTask(mob), "no tasks, nothing to run");
        assertThrows(JsonParseException.class, () -> schedule("{\"Tasks\":[{\"Start\":\"21:00\"}]}"), "End is required");
        // "9pm" is not an HH:mm time, so reading Start fails.
        assertThrows(RuntimeException.class, () -> schedule("{\"Tasks\":[{\"Start\":\"9pm\",\"End\":\"05:00\"}]}"));
    }
}
