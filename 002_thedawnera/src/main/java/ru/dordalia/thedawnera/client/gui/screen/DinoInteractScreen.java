/*
 * A radial order menu for one BaseAnimal, shown as two screen levels. Main lists four order
 * categories, an optional specific category, and one entry per PlayerClick action. Picking a
 * category hands a new Child, listing that category's orders, to m_91152_. Picking an order
 * applies it to the local BaseAnimal, recolours the Child's entries and sends
 * EVENT_MOB_UPDATE_ORDERS with the player id, the animal id and the order id. Both levels share
 * the tick check that drops the screen once the animal is gone, dead or too far away.
 */
package ru.dordalia.thedawnera.client.gui.screen;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import ru.astemir.astemirlib.common.handler.LevelEventHandler;
import ru.astemir.astemirlib.common.math.Color;
import ru.astemir.astemirlib.common.math.MathUtils;
import ru.astemir.astemirlib.common.network.PacketArgument;
import ru.dordalia.thedawnera.client.gui.widget.TDERadialMenu;
import ru.dordalia.thedawnera.common.TDELevelEvents;
import ru.dordalia.thedawnera.common.entity.behaviour.data.MobOrder;
import ru.dordalia.thedawnera.common.entity.content.base.BaseAnimal;

public abstract class DinoInteractScreen extends Screen {

    /**
     * Target of every order sent from this screen; a null value makes the tick check drop the
     * screen.
     */
    protected BaseAnimal baseAnimal;

    /**
     * Built in m_7856_ of each subclass; Main's render and close methods read it, so they rely on
     * m_7856_ having run first.
     */
    protected TDERadialMenu radialMenu;

    public DinoInteractScreen(BaseAnimal baseAnimal) {
        super(Component.m_237115_(""));
        this.baseAnimal = baseAnimal;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // Passing null to m_91152_ leaves no screen open. It happens when there is no animal or no
        // local player, or when m_6084_ is false, or when the player is more than 15 away (16
        // drops the screen, 15 keeps it).
        if (baseAnimal == null || f_96541_.f_91074_ == null) {
            f_96541_.m_91152_(null);
        } else {
            if (!baseAnimal.m_6084_() || f_96541_.f_91074_.m_20270_(baseAnimal) > 15) {
                f_96541_.m_91152_(null);
            }
        }
    }

    // No dimmed background behind the radial menu
    @Override
    public void m_280273_(GuiGraphics graphics) {
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    public static class Main extends DinoInteractScreen {

        public Main(BaseAnimal baseAnimal) {
            super(baseAnimal);
        }

        @Override
        protected void m_7856_() {
            // The menu is centred by halving f_96543_ and f_96544_, e.g. 427 by 240 gives 213,
            // 120.
            TDERadialMenu.Builder builder = TDERadialMenu.builder()
                    .create(f_96543_ / 2, f_96544_ / 2, 16, 96);
            addOption(builder, "order.dawnera.movement", MobOrder.Movement.values());
            addOption(builder, "order.dawnera.behaviour", MobOrder.Behaviour.values());
            addOption(builder, "order.dawnera.eating", MobOrder.Eating.values());
            addOption(builder, "order.dawnera.accessibility", MobOrder.Accessibility.values());
            // The specific category only appears when there are at least two specific orders, so a
            // single entry gives no submenu.
            if (baseAnimal.getSpecificOrders().length > 1) {
                addOption(builder, "order.dawnera.specific", baseAnimal.getSpecificOrders());
            }
            // PlayerClick actions get no submenu: clicking one sends its id to the server straight
            // away, with no local change to the animal.
            for (MobOrder.PlayerClick playerClickAction : MobOrder.PlayerClick.values()) {
                builder.addOption(TDERadialMenu.option()
                        .execute(() -> {
                            f_96541_.f_91074_.m_6915_();
                            LevelEventHandler.playServerEvent(baseAnimal.m_9236_(), baseAnimal.m_20183_(), TDELevelEvents.EVENT_MOB_UPDATE_ORDERS, PacketArgument.valInt(f_96541_.f_91074_.m_19879_()), PacketArgument.valInt(baseAnimal.m_19879_()), PacketArgument.valInt(playerClickAction.getId()));
                        })
                        .build(Arrays.asList(Component.m_237115_(playerClickAction.getName()))));
            }
            radialMenu = builder.build();
            // Starting at zero lets the lerp in m_88315_ grow the menu in.
            radialMenu.scaleX = 0;
            radialMenu.scaleY = 0;
            m_142416_(radialMenu);
        }

        private TDERadialMenu.Builder addOption(TDERadialMenu.Builder builder, String name, MobOrder[] orders) {
            return builder.addOption(TDERadialMenu.option()
                    .execute(() -> {
                        // Each category opens a fresh Child that keeps a reference to this Main,
                        // so its back entry can return here.
                        f_96541_.m_91152_(new Child(baseAnimal, this, orders));
                    })
                    .build(Arrays.asList(Component.m_237115_(name))));
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
            // Each frame moves the scale a partialTick share of the way to 1, e.g. 0 to 0.5 with
            // partialTick 0.5, then 0.75.
            radialMenu.scaleX = MathUtils.lerp(radialMenu.scaleX, 1, partialTick);
            radialMenu.scaleY = MathUtils.lerp(radialMenu.scaleY, 1, partialTick);
        }

        @Override
        public void m_7379_() {
            super.m_7379_();
            // Resetting to zero makes the grow-in play again the next time the menu is shown.
            radialMenu.scaleX = 0;
            radialMenu.scaleY = 0;
        }

    }

    public static class Child extends DinoInteractScreen {

        /**
         * Maps order id to its menu entry so that updateButtons can recolour it; if two orders
         * share an id, only the later one is tracked.
         */
        protected Map<Integer, TDERadialMenu.Option> options = new HashMap<>();
        private MobOrder[] orders;
        private Main mainScreen;

        public Child(BaseAnimal baseAnimal, Main mainScreen, MobOrder[] orders) {
            super(baseAnimal);
            this.orders = orders;
            this.mainScreen = mainScreen;
        }

        @Override
        protected void m_7856_() {
            TDERadialMenu.Builder builder = TDERadialMenu.builder()
                    .create(f_96543_ / 2, f_96544_ / 2, 16, 96);
            for (MobOrder mobAction : orders) {
                // The label has two lines: the order's type followed by a colon, then the order's
                // name.
                List<Component> components = Arrays.asList(Component.m_237115_(mobAction.getType()).m_7220_(Component.m_237113_(":")), Component.m_237115_(mobAction.getName()));
                TDERadialMenu.Option option = TDERadialMenu.option()
                        .execute(() -> {
                            // Only the first matching kind is applied locally, so an order that
                            // reports more than one kind sets only the earliest field in this
                            // chain.
                            if (mobAction.isMovement()) {
                                baseAnimal.setMovementOrderType(mobAction.movementOrder());
                            } else if (mobAction.isBehaviour()) {
                                baseAnimal.setBehaviourType(mobAction.behaviour());
                            } else if (mobAction.isEating()) {
                                baseAnimal.setFoodOrderType(mobAction.foodOrder());
                            } else if (mobAction.isAccessibility()) {
                                baseAnimal.setAccessibility(mobAction.accessibility());
                            } else if (mobAction.isSpecific()) {
                                baseAnimal.setSpecificOrderType(mobAction.specific());
                            }
                            updateButtons(baseAnimal);
                            if (mobAction.getMessage() != null) {
                                // The message names the animal by m_7770_ when m_8077_ holds, or
                                // else by a translatable built from m_6095_'s string form.
                                f_96541_.f_91074_.m_213846_(Component.m_237110_(mobAction.getMessage(), baseAnimal.m_8077_() ? baseAnimal.m_7770_() : Component.m_237115_(baseAnimal.m_6095_().toString())));
                            }
                            LevelEventHandler.playServerEvent(baseAnimal.m_9236_(), baseAnimal.m_20183_(), TDELevelEvents.EVENT_MOB_UPDATE_ORDERS, PacketArgument.valInt(f_96541_.f_91074_.m_19879_()), PacketArgument.valInt(baseAnimal.m_19879_()), PacketArgument.valInt(mobAction.getId()));
                        })
                        .build(components);
                builder.addOption(option);
                options.put(mobAction.getId(), option);
            }
            // The back entry is added last and is not put in options, so updateButtons never
            // recolours it.
            radialMenu = builder.addOption(TDERadialMenu.option().execute(() -> {
                        f_96541_.m_91152_(mainScreen);
                        // These assignments run after m_91152_, so the Main menu shows at full
                        // size and any scale reset made while re-entering it is overwritten.
                        mainScreen.radialMenu.scaleX = 1;
                        mainScreen.radialMenu.scaleY = 1;
                    })
                    .build(Arrays.asList(Component.m_237115_("gui.dawnera.back"))))
                    .build();
            m_142416_(radialMenu);
            // Colours the entries to match the animal's current orders as soon as the submenu
            // opens.
            updateButtons(baseAnimal);
        }

        public void updateButtons(BaseAnimal baseAnimal) {
            for (Map.Entry<Integer, TDERadialMenu.Option> entry : options.entrySet()) {
                TDERadialMenu.Option option = entry.getValue();
                int id = entry.getKey();
                // An entry turns green when its id equals any of the animal's five current order
                // ids. The ids are compared across all categories, so an equal id in another
                // category also counts as a match.
                if (id == baseAnimal.getMovementOrderType().getId() ||
                        (id == baseAnimal.getBehaviourType().getId()) ||
                        (id == baseAnimal.getFoodOrderType().getId()) ||
                        (id == baseAnimal.getSpecificOrderType().getId()) ||
                        (id == baseAnimal.getAccessibility().getId())) {
                    option.textColor = Color.GREEN;
                } else {
                    option.textColor = Color.WHITE;
                }
            }
        }

    }

}
