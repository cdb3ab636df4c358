/*
 * Defines mob orders as enum constants and Specific instances, each taking a sequential int id
 * from one shared registry when it is constructed. register hands out the registry size before
 * adding, so ids follow insertion order, and fromId maps an id back by scanning. init forces the
 * listed types to load in a fixed order, which fixes the ids: Behaviour gets 0 to 2, Eating 3 and
 * 4, Accessibility 5 and 6, PlayerClick 7, Movement 8 to 10, then NO_ORDER 11 and GATHERING 12,
 * provided none of these types was initialized earlier. The is and cast default methods let
 * callers test an order's group and then use the order as that type.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.data;

import com.google.common.reflect.Reflection;

import java.util.LinkedHashSet;
import java.util.function.BiConsumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;
import ru.dordalia.thedawnera.common.utils.TDEUtils;

public interface MobOrder {
    /**
     * Insertion-ordered and identity-based for these types, since none of them overrides equals;
     * an order's id is its position here.
     */
    LinkedHashSet<MobOrder> REGISTRY = new LinkedHashSet<>();

    /**
     * Returns the size before adding, so the fourth registered order gets 3. Every constructor
     * below calls this, so each new Specific also takes the next id.
     */
    static int register(MobOrder action) {
        int id = REGISTRY.size();
        REGISTRY.add(action);
        return id;
    }

    /**
     * Must run before anything else touches these types; otherwise their ids follow the order in
     * which they were first used, and ids written by the Specific serializer could differ between
     * sides that loaded them differently.
     */
    static void init() {
        Reflection.initialize(
                MobOrder.class,
                Behaviour.class,
                Eating.class,
                Accessibility.class,
                PlayerClick.class,
                Movement.class,
                Specific.class);
    }

    /**
     * Linear scan over every registered order; an id with no match, such as one at or above the
     * registry size, throws IllegalStateException.
     */
    static MobOrder fromId(int id) {
        for (MobOrder mobSpecialAction : REGISTRY) {
            if (mobSpecialAction.getId() == id) {
                return mobSpecialAction;
            }
        }

        throw new IllegalStateException("Invalid mob data");
    }

    String getName();
    String getType();
    String getMessage();

    int getId();

    /**
     * Each is check pairs with a cast method below; calling a cast without its matching check can
     * throw ClassCastException.
     */
    default boolean isMovement() { return this instanceof Movement; }

    default boolean isEating() { return this instanceof Eating; }

    default boolean isAccessibility() { return this instanceof Accessibility; }

    default boolean isBehaviour() { return this instanceof Behaviour; }

    default boolean isSpecific() { return this instanceof Specific; }

    default boolean isAction() { return this instanceof PlayerClick; }

    default Movement movementOrder() { return ((Movement) this); }

    default Eating foodOrder() { return ((Eating) this); }

    default Accessibility accessibility() { return ((Accessibility) this); }

    default Behaviour behaviour() { return ((Behaviour) this); }

    default PlayerClick action() { return ((PlayerClick) this); }

    default Specific specific() { return ((Specific) this); }

    /**
     * Each constant registers itself in the constructor, so its id comes from when this enum is
     * initialized, not from ordinal().
     */
    enum Movement implements MobOrder {
        WAIT("movement.dawnera.wait", "msg.dawnera.order.wait"),
        FOLLOW("movement.dawnera.follow", "msg.dawnera.order.follow"),
        WANDER("movement.dawnera.wander", "msg.dawnera.order.wander");

        /**
         * Shared group key that getType returns for all three constants.
         */
        public static final String TYPE_ID = "order.dawnera.movement";

        private int id;
        private String name;
        private String message;

        Movement(String name, String message) {
            this.name = name;
            this.message = message;
            this.id = register(this);
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getType() {
            return TYPE_ID;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    /**
     * Constants register in declaration order, so ALLOW_EAT gets the id just before DENY_EAT.
     */
    enum Eating implements MobOrder {
        ALLOW_EAT("eating.dawnera.allow_eat", "msg.dawnera.order.allow_eat"),
        DENY_EAT("eating.dawnera.deny_eat", "msg.dawnera.order.deny_eat");

        public static final String TYPE_ID = "order.dawnera.eating";

        private int id;
        private String name;
        private String message;

        Eating(String name, String message) {
            this.name = name;
            this.message = message;
            this.id = register(this);
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getType() {
            return TYPE_ID;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    /**
     * PRIVATE and PUBLIC likewise take consecutive ids, PRIVATE first.
     */
    enum Accessibility implements MobOrder {
        PRIVATE("accessibility.dawnera.private", "msg.dawnera.order.private"),
        PUBLIC("accessibility.dawnera.public", "msg.dawnera.order.public");

        public static final String TYPE_ID = "order.dawnera.accessibility";

        private int id;
        private String name;
        private String message;

        Accessibility(String name, String message) {
            this.name = name;
            this.message = message;
            this.id = register(this);
        }

        @Override
        public String getName() {
            return this.name;
        }
        @Override
        public String getType() {
            return TYPE_ID;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    /**
     * Registered first under init, so in that case AGGRESSIVE, PASSIVE and IGNORE get 0, 1 and 2.
     */
    enum Behaviour implements MobOrder {
        AGGRESSIVE("behaviour.dawnera.aggressive", "msg.dawnera.behaviour.aggressive"),
        PASSIVE("behaviour.dawnera.passive", "msg.dawnera.behaviour.passive"),
        IGNORE("behaviour.dawnera.ignore", "msg.dawnera.behaviour.ignore");

        public static final String TYPE_ID = "order.dawnera.behaviour";

        private int id;
        private String name;
        private String message;

        Behaviour(String name, String message) {
            this.name = name;
            this.message = message;
            this.id = register(this);
        }

        @Override
        public String getName() {
            return this.name;
        }

        @Override
        public String getType() {
            return TYPE_ID;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    /**
     * Click actions carry a callback instead of a group key and message, so getType and getMessage
     * return null here.
     */
    enum PlayerClick implements MobOrder {
        /**
         * Casts the player to ServerPlayer, so this callback can only be run with a server-side
         * player.
         */
        INVENTORY("action.dawnera.inventory", (player, livingEntity) ->
                TDEUtils.openDinoInventory(livingEntity, (ServerPlayer) player));

        private int id;
        private String name;
        private BiConsumer<Player, BaseAnimal> action;

        PlayerClick(String name, BiConsumer<Player, BaseAnimal> action) {
            this.name = name;
            this.action = action;
            this.id = register(this);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return null;
        }

        @Override
        public String getMessage() {
            return null;
        }

        public BiConsumer<Player, BaseAnimal> getAction() {
            return action;
        }

        @Override
        public int getId() {
            return id;
        }
    }

    /**
     * A plain class rather than an enum, so the public constructor can build more orders; each one
     * registers a new id, though values lists only the two constants.
     */
    class Specific implements MobOrder {

        /**
         * Built during class initialization, NO_ORDER before GATHERING, so their ids are
         * consecutive.
         */
        public static final MobOrder.Specific NO_ORDER = new MobOrder.Specific("order.dawnera.no_order", "msg.dawnera.order.no_order");
        public static final MobOrder.Specific GATHERING = new MobOrder.Specific("order.dawnera.gathering", "msg.dawnera.order.gathering");

        public static final String TYPE_ID = "order.dawnera.specific";

        private String name;
        private String message;
        private int id;

        public Specific(String name, String message) {
            this.name = name;
            this.message = message;
            this.id = register(this);
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return TYPE_ID;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getId() {
            return id;
        }

        /**
         * Builds a new array on each call that holds only NO_ORDER and GATHERING.
         */
        public static Specific[] values() {
            return new Specific[] {
                    NO_ORDER,
                    GATHERING,
            };
        }
    }
}
