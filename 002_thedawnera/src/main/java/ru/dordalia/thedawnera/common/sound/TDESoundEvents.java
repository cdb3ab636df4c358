/*
 * Registers the sound events through one Forge deferred register in the "dawnera" namespace. Each
 * public field is a RegistryObject handle returned by register, which only queues a lazy supplier;
 * the SoundEvent itself is built when the register runs its registration pass, and get() on a
 * handle before then fails. Paths follow a category.subject.action scheme, such as
 * entity.<creature>.<action>, block.egg.<action> or item.<item>.<action>, and each string serves
 * as both the registry name and the sound location.
 */
package ru.dordalia.thedawnera.common.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDESoundEvents {
    /**
     * This must stay declared above every register call: static fields initialize top to bottom
     * and register dereferences SOUND_EVENTS, so moving it lower would throw NullPointerException
     * during class initialization.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "dawnera");
    /**
     * There are eight ceratosaurus sounds; this one, for example, becomes both the registry name
     * and the location dawnera:entity.ceratosaurus.idle.
     */
    public static final RegistryObject<SoundEvent> CERATOSAURUS_IDLE = register("entity.ceratosaurus.idle");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_ROAR = register("entity.ceratosaurus.roar");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_ROAR_STRONG = register("entity.ceratosaurus.roar_strong");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_SLEEP = register("entity.ceratosaurus.sleep");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_ATTACK = register("entity.ceratosaurus.attack");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_HURT = register("entity.ceratosaurus.hurt");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_DEATH = register("entity.ceratosaurus.death");
    public static final RegistryObject<SoundEvent> CERATOSAURUS_STEP = register("entity.ceratosaurus.step");
    /**
     * There are five struthiomimus sounds: idle, attack, death, hurt and scream, with no step or
     * sleep path in this group.
     */
    public static final RegistryObject<SoundEvent> STRUTHIOMIMUS_IDLE = register("entity.struthiomimus.idle");
    public static final RegistryObject<SoundEvent> STRUTHIOMIMUS_ATTACK = register("entity.struthiomimus.attack");
    public static final RegistryObject<SoundEvent> STRUTHIOMIMUS_DEATH = register("entity.struthiomimus.death");
    public static final RegistryObject<SoundEvent> STRUTHIOMIMUS_HURT = register("entity.struthiomimus.hurt");
    public static final RegistryObject<SoundEvent> STRUTHIOMIMUS_SCREAM = register("entity.struthiomimus.scream");
    /**
     * There are six diabloceratops sounds: the same five actions as struthiomimus plus a step
     * sound.
     */
    public static final RegistryObject<SoundEvent> DIABLOCERATOPS_IDLE = register("entity.diabloceratops.idle");
    public static final RegistryObject<SoundEvent> DIABLOCERATOPS_ATTACK = register("entity.diabloceratops.attack");
    public static final RegistryObject<SoundEvent> DIABLOCERATOPS_DEATH = register("entity.diabloceratops.death");
    public static final RegistryObject<SoundEvent> DIABLOCERATOPS_HURT = register("entity.diabloceratops.hurt");
    public static final RegistryObject<SoundEvent> DIABLOCERATOPS_SCREAM = register("entity.diabloceratops.scream");
    public static final RegistryObject<SoundEvent> DIABLOCERATOPS_STEP = register("entity.diabloceratops.step");
    /**
     * There are six dimorphodon sounds, including a sleep path as the ceratosaurus group has; the
     * order of entries inside a group does not change the resulting identifiers.
     */
    public static final RegistryObject<SoundEvent> DIMORPHODON_IDLE = register("entity.dimorphodon.idle");
    public static final RegistryObject<SoundEvent> DIMORPHODON_HURT = register("entity.dimorphodon.hurt");
    public static final RegistryObject<SoundEvent> DIMORPHODON_DEATH = register("entity.dimorphodon.death");
    public static final RegistryObject<SoundEvent> DIMORPHODON_SCREAM = register("entity.dimorphodon.scream");
    public static final RegistryObject<SoundEvent> DIMORPHODON_ATTACK = register("entity.dimorphodon.attack");
    public static final RegistryObject<SoundEvent> DIMORPHODON_SLEEP = register("entity.dimorphodon.sleep");
    /**
     * There are five dunkleosteus sounds, with ram beside idle, attack, hurt and death.
     */
    public static final RegistryObject<SoundEvent> DUNKLEOSTEUS_IDLE = register("entity.dunkleosteus.idle");
    public static final RegistryObject<SoundEvent> DUNKLEOSTEUS_RAM = register("entity.dunkleosteus.ram");
    public static final RegistryObject<SoundEvent> DUNKLEOSTEUS_ATTACK = register("entity.dunkleosteus.attack");
    public static final RegistryObject<SoundEvent> DUNKLEOSTEUS_HURT = register("entity.dunkleosteus.hurt");
    public static final RegistryObject<SoundEvent> DUNKLEOSTEUS_DEATH = register("entity.dunkleosteus.death");
    /**
     * There are eleven tyrannosaurus sounds; attack and attack_ground are separate identifiers
     * registered independently, as are step, yawn, sleep and sniff.
     */
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_IDLE = register("entity.tyrannosaurus.idle");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_ROAR = register("entity.tyrannosaurus.roar");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_STEP = register("entity.tyrannosaurus.step");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_HURT = register("entity.tyrannosaurus.hurt");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_DEATH = register("entity.tyrannosaurus.death");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_YAWN = register("entity.tyrannosaurus.yawn");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_ATTACK = register("entity.tyrannosaurus.attack");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_RAM = register("entity.tyrannosaurus.ram");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_ATTACK_GROUND = register("entity.tyrannosaurus.attack_ground");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_SLEEP = register("entity.tyrannosaurus.sleep");
    public static final RegistryObject<SoundEvent> TYRANNOSAURUS_SNIFF = register("entity.tyrannosaurus.sniff");
    /**
     * There are five psittacosaurus sounds, the same idle, attack, death, hurt and scream set as
     * struthiomimus.
     */
    public static final RegistryObject<SoundEvent> PSITTACOSAURUS_IDLE = register("entity.psittacosaurus.idle");
    public static final RegistryObject<SoundEvent> PSITTACOSAURUS_ATTACK = register("entity.psittacosaurus.attack");
    public static final RegistryObject<SoundEvent> PSITTACOSAURUS_DEATH = register("entity.psittacosaurus.death");
    public static final RegistryObject<SoundEvent> PSITTACOSAURUS_HURT = register("entity.psittacosaurus.hurt");
    public static final RegistryObject<SoundEvent> PSITTACOSAURUS_SCREAM = register("entity.psittacosaurus.scream");
    /**
     * There are six triceratops sounds, matching the diabloceratops set of idle, attack, death,
     * hurt, scream and step.
     */
    public static final RegistryObject<SoundEvent> TRICERATOPS_IDLE = register("entity.triceratops.idle");
    public static final RegistryObject<SoundEvent> TRICERATOPS_ATTACK = register("entity.triceratops.attack");
    public static final RegistryObject<SoundEvent> TRICERATOPS_DEATH = register("entity.triceratops.death");
    public static final RegistryObject<SoundEvent> TRICERATOPS_HURT = register("entity.triceratops.hurt");
    public static final RegistryObject<SoundEvent> TRICERATOPS_SCREAM = register("entity.triceratops.scream");
    public static final RegistryObject<SoundEvent> TRICERATOPS_STEP = register("entity.triceratops.step");
    /**
     * Mixosaurus has only idle, hurt and death.
     */
    public static final RegistryObject<SoundEvent> MIXOSAURUS_IDLE = register("entity.mixosaurus.idle");
    public static final RegistryObject<SoundEvent> MIXOSAURUS_HURT = register("entity.mixosaurus.hurt");
    public static final RegistryObject<SoundEvent> MIXOSAURUS_DEATH = register("entity.mixosaurus.death");
    /**
     * There are four dodo sounds: idle, hurt, death and scream.
     */
    public static final RegistryObject<SoundEvent> DODO_IDLE = register("entity.dodo.idle");
    public static final RegistryObject<SoundEvent> DODO_HURT = register("entity.dodo.hurt");
    public static final RegistryObject<SoundEvent> DODO_DEATH = register("entity.dodo.death");
    public static final RegistryObject<SoundEvent> DODO_SCREAM = register("entity.dodo.scream");
    /**
     * There are four diplocaulus sounds with the same actions as the dodo group, listed in a
     * different order.
     */
    public static final RegistryObject<SoundEvent> DIPLOCAULUS_IDLE = register("entity.diplocaulus.idle");
    public static final RegistryObject<SoundEvent> DIPLOCAULUS_SCREAM = register("entity.diplocaulus.scream");
    public static final RegistryObject<SoundEvent> DIPLOCAULUS_HURT = register("entity.diplocaulus.hurt");
    public static final RegistryObject<SoundEvent> DIPLOCAULUS_DEATH = register("entity.diplocaulus.death");
    /**
     * There are eight deinonychus sounds; this is the only group with call, bite and jump paths.
     */
    public static final RegistryObject<SoundEvent> DEINONYCHUS_IDLE = register("entity.deinonychus.idle");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_SCREAM = register("entity.deinonychus.scream");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_CALL = register("entity.deinonychus.call");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_ATTACK = register("entity.deinonychus.attack");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_BITE = register("entity.deinonychus.bite");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_JUMP = register("entity.deinonychus.jump");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_HURT = register("entity.deinonychus.hurt");
    public static final RegistryObject<SoundEvent> DEINONYCHUS_DEATH = register("entity.deinonychus.death");
    /**
     * There are twelve sachicasaurus sounds: idle, roar, hurt and death each come in a plain and
     * an _underwater form, while attack, attack_other, jaw_open and jaw_close have one form only.
     */
    public static final RegistryObject<SoundEvent> SACHICASAURUS_IDLE = register("entity.sachicasaurus.idle");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_IDLE_UNDERWATER = register("entity.sachicasaurus.idle_underwater");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_ATTACK = register("entity.sachicasaurus.attack");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_ATTACK_OTHER = register("entity.sachicasaurus.attack_other");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_JAW_OPEN = register("entity.sachicasaurus.jaw_open");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_JAW_CLOSE = register("entity.sachicasaurus.jaw_close");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_ROAR = register("entity.sachicasaurus.roar");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_ROAR_UNDERWATER = register("entity.sachicasaurus.roar_underwater");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_HURT = register("entity.sachicasaurus.hurt");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_HURT_UNDERWATER = register("entity.sachicasaurus.hurt_underwater");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_DEATH = register("entity.sachicasaurus.death");
    public static final RegistryObject<SoundEvent> SACHICASAURUS_DEATH_UNDERWATER = register("entity.sachicasaurus.death_underwater");

    /**
     * These are shared eating sounds under generic.eat, not tied to any creature's path.
     */
    public static final RegistryObject<SoundEvent> EAT_MEAT = register("generic.eat.meat");
    public static final RegistryObject<SoundEvent> EAT_GRASS = register("generic.eat.grass");
    public static final RegistryObject<SoundEvent> EAT_SHORT = register("generic.eat.short");

    /**
     * These are the five egg block sounds; TDESoundTypes.EGG takes all of them in break, step,
     * place, hit, fall order rather than this declaration order.
     */
    public static final RegistryObject<SoundEvent> EGG_BREAK = register("block.egg.break");
    public static final RegistryObject<SoundEvent> EGG_FALL = register("block.egg.fall");
    public static final RegistryObject<SoundEvent> EGG_HIT = register("block.egg.hit");
    public static final RegistryObject<SoundEvent> EGG_PLACE = register("block.egg.place");
    public static final RegistryObject<SoundEvent> EGG_STEP = register("block.egg.step");
    /**
     * Fracture and tree-fall keep their own first path segment, effect. or misc., rather than
     * entity., block. or item.
     */
    public static final RegistryObject<SoundEvent> FRACTURE = register("effect.fracture");
    public static final RegistryObject<SoundEvent> TREE_FALL = register("misc.tree.fall");


    /**
     * BLOOD_LAND sits under misc.blood, apart from the creature groups.
     */
    public static final RegistryObject<SoundEvent> BLOOD_LAND = register("misc.blood.land");

    /**
     * There are two bone whistle sounds under item.bone_whistle, one for each action name, follow
     * and wait.
     */
    public static final RegistryObject<SoundEvent> BONE_WHISTLE_FOLLOW = register("item.bone_whistle.follow");
    public static final RegistryObject<SoundEvent> BONE_WHISTLE_WAIT = register("item.bone_whistle.wait");

    /**
     * There are three boomerang sounds under item.boomerang: fly, throw and ground_impact.
     */
    public static final RegistryObject<SoundEvent> BOOMERANG_FLY = register("item.boomerang.fly");
    public static final RegistryObject<SoundEvent> BOOMERANG_THROW = register("item.boomerang.throw");
    public static final RegistryObject<SoundEvent> BOOMERANG_GROUND_IMPACT = register("item.boomerang.ground_impact");

    /**
     * Queues path under the "dawnera" namespace and returns the handle at once; the supplier
     * builds the SoundEvent through SoundEvent.m_262824_ from a ResourceLocation with the same
     * namespace and path, so the registry name and the sound id always match. The path must use
     * only characters a ResourceLocation path allows (lowercase letters, digits, _ - . /), and
     * Forge rejects a name registered twice with IllegalArgumentException.
     */
    public static RegistryObject<SoundEvent> register(String path){
        return SOUND_EVENTS.register(path, () -> SoundEvent.m_262824_(new ResourceLocation("dawnera", path)));
    }
}
