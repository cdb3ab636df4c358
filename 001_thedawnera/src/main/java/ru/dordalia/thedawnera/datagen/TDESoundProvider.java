/*
 * Builds the sound definitions for the "dawnera" namespace during data generation, so that Forge's
 * sound provider can write them into the mod's sounds.json. The constructor registers the provider
 * with the generator, and Forge later calls registerSounds. That method fills in the definitions
 * through four grouped methods. Each group calls one of three helpers. The helpers differ only in
 * how they build the subtitle key: under the mod's own subtitle prefix, under the plain vanilla
 * prefix, or with no subtitle at all. Each helper turns relative paths into sound files in the mod
 * namespace and adds one definition per sound event.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

import ru.dordalia.thedawnera.common.misc.TDESoundEvents;

/**
 * A Forge SoundDefinitionsProvider whose definitions are declared in registerSounds and written
 * out by the base class when the generator runs.
 */
public class TDESoundProvider extends SoundDefinitionsProvider {
    /**
     * Building an instance also schedules it, so callers only need to construct it once per
     * generator; constructing it twice would register two providers that write the same output.
     */
    protected TDESoundProvider(boolean run, DataGenerator generator, ExistingFileHelper helper) {
        // The pack output and the namespace "dawnera" decide where the generated sounds.json goes;
        // the same namespace string is repeated in the helpers below for the sound file locations.
        super(generator.getPackOutput(), "dawnera", helper);
        // The run flag is passed straight to addProvider, so the caller decides whether this
        // provider takes part in the current generation run.
        generator.addProvider(run, this);
    }

    @Override
    public void registerSounds() {
        // The groups only split the work by category; each adds a separate set of events and none
        // reads what another added.
        registerItemSounds();
        registerBlockSounds();
        registerMobSounds();
        registerOtherSounds();

    }

    /**
     * Entity sounds follow one pattern: the subtitle suffix is "entity.<mob>.<action>" and the
     * files live under "mob/<mob>/", with numbered variants where there is more than one
     * recording.
     */
    private void registerMobSounds() {
        // Four files under one event means Minecraft picks one of the four at random each time the
        // event plays, since all entries keep the default weight.
        registerSound(TDESoundEvents.CERATOSAURUS_IDLE, "entity.ceratosaurus.idle", "mob/ceratosaurus/idle0", "mob/ceratosaurus/idle1", "mob/ceratosaurus/idle2", "mob/ceratosaurus/idle3");
        registerSound(TDESoundEvents.CERATOSAURUS_SLEEP, "entity.ceratosaurus.sleep", "mob/ceratosaurus/sleep0", "mob/ceratosaurus/sleep1");
        registerSound(TDESoundEvents.CERATOSAURUS_ATTACK, "entity.ceratosaurus.attack", "mob/ceratosaurus/attack0", "mob/ceratosaurus/attack1");
        registerSound(TDESoundEvents.CERATOSAURUS_ROAR, "entity.ceratosaurus.roar", "mob/ceratosaurus/roar0", "mob/ceratosaurus/roar1");
        // A single path gives exactly one recording, so this event always plays the same file.
        registerSound(TDESoundEvents.CERATOSAURUS_ROAR_STRONG, "entity.ceratosaurus.roar_strong", "mob/ceratosaurus/roar_strong");
        registerSound(TDESoundEvents.CERATOSAURUS_HURT, "entity.ceratosaurus.hurt", "mob/ceratosaurus/hurt0", "mob/ceratosaurus/hurt1");
        registerSound(TDESoundEvents.CERATOSAURUS_DEATH, "entity.ceratosaurus.death", "mob/ceratosaurus/death");
        registerSound(TDESoundEvents.CERATOSAURUS_STEP, "entity.ceratosaurus.step", "mob/ceratosaurus/step0", "mob/ceratosaurus/step1");

        // Eight variants, idle0 to idle7; adding a recording means adding another path here and
        // the matching .ogg file under assets/dawnera/sounds/mob/struthiomimus.
        registerSound(TDESoundEvents.STRUTHIOMIMUS_IDLE, "entity.struthiomimus.idle", "mob/struthiomimus/idle0", "mob/struthiomimus/idle1", "mob/struthiomimus/idle2", "mob/struthiomimus/idle3", "mob/struthiomimus/idle4", "mob/struthiomimus/idle5", "mob/struthiomimus/idle6", "mob/struthiomimus/idle7");
        registerSound(TDESoundEvents.STRUTHIOMIMUS_ATTACK, "entity.struthiomimus.attack", "mob/struthiomimus/attack0", "mob/struthiomimus/attack1");
        registerSound(TDESoundEvents.STRUTHIOMIMUS_SCREAM, "entity.struthiomimus.scream", "mob/struthiomimus/scream");
        registerSound(TDESoundEvents.STRUTHIOMIMUS_HURT, "entity.struthiomimus.hurt", "mob/struthiomimus/hurt0", "mob/struthiomimus/hurt1");
        registerSound(TDESoundEvents.STRUTHIOMIMUS_DEATH, "entity.struthiomimus.death", "mob/struthiomimus/death");

        registerSound(TDESoundEvents.PSITTACOSAURUS_IDLE, "entity.psittacosaurus.idle", "mob/psittacosaurus/idle0", "mob/psittacosaurus/idle1", "mob/psittacosaurus/idle2", "mob/psittacosaurus/idle3");
        registerSound(TDESoundEvents.PSITTACOSAURUS_ATTACK, "entity.psittacosaurus.attack", "mob/psittacosaurus/attack0", "mob/psittacosaurus/attack1");
        registerSound(TDESoundEvents.PSITTACOSAURUS_SCREAM, "entity.psittacosaurus.scream", "mob/psittacosaurus/scream");
        registerSound(TDESoundEvents.PSITTACOSAURUS_HURT, "entity.psittacosaurus.hurt", "mob/psittacosaurus/hurt0", "mob/psittacosaurus/hurt1");
        registerSound(TDESoundEvents.PSITTACOSAURUS_DEATH, "entity.psittacosaurus.death", "mob/psittacosaurus/death0", "mob/psittacosaurus/death1");

        registerSound(TDESoundEvents.DIABLOCERATOPS_IDLE, "entity.diabloceratops.idle", "mob/diabloceratops/idle0", "mob/diabloceratops/idle1", "mob/diabloceratops/idle2", "mob/diabloceratops/idle3", "mob/diabloceratops/idle4");
        registerSound(TDESoundEvents.DIABLOCERATOPS_ATTACK, "entity.diabloceratops.attack", "mob/diabloceratops/attack0", "mob/diabloceratops/attack1");
        registerSound(TDESoundEvents.DIABLOCERATOPS_SCREAM, "entity.diabloceratops.scream", "mob/diabloceratops/scream");
        registerSound(TDESoundEvents.DIABLOCERATOPS_HURT, "entity.diabloceratops.hurt", "mob/diabloceratops/hurt");
        registerSound(TDESoundEvents.DIABLOCERATOPS_DEATH, "entity.diabloceratops.death", "mob/diabloceratops/death0", "mob/diabloceratops/death1");
        registerSound(TDESoundEvents.DIABLOCERATOPS_STEP, "entity.diabloceratops.step", "mob/diabloceratops/step0", "mob/diabloceratops/step1");

        registerSound(TDESoundEvents.TRICERATOPS_IDLE, "entity.triceratops.idle", "mob/triceratops/idle0", "mob/triceratops/idle1", "mob/triceratops/idle2", "mob/triceratops/idle3", "mob/triceratops/idle4");
        registerSound(TDESoundEvents.TRICERATOPS_ATTACK, "entity.triceratops.attack", "mob/triceratops/attack0", "mob/triceratops/attack1");
        registerSound(TDESoundEvents.TRICERATOPS_SCREAM, "entity.triceratops.scream", "mob/triceratops/scream");
        registerSound(TDESoundEvents.TRICERATOPS_HURT, "entity.triceratops.hurt", "mob/triceratops/hurt0", "mob/triceratops/hurt1");
        registerSound(TDESoundEvents.TRICERATOPS_DEATH, "entity.triceratops.death", "mob/triceratops/death0", "mob/triceratops/death1");
        registerSound(TDESoundEvents.TRICERATOPS_STEP, "entity.triceratops.step", "mob/triceratops/step0", "mob/triceratops/step1");

        registerSound(TDESoundEvents.DUNKLEOSTEUS_IDLE, "entity.dunkleosteus.idle", "mob/dunkleosteus/idle0", "mob/dunkleosteus/idle1", "mob/dunkleosteus/idle2");
        registerSound(TDESoundEvents.DUNKLEOSTEUS_ATTACK, "entity.dunkleosteus.attack", "mob/dunkleosteus/attack0", "mob/dunkleosteus/attack1");
        registerSound(TDESoundEvents.DUNKLEOSTEUS_RAM, "entity.dunkleosteus.ram", "mob/dunkleosteus/ram0", "mob/dunkleosteus/ram1");
        registerSound(TDESoundEvents.DUNKLEOSTEUS_HURT, "entity.dunkleosteus.hurt", "mob/dunkleosteus/hurt0", "mob/dunkleosteus/hurt1");
        registerSound(TDESoundEvents.DUNKLEOSTEUS_DEATH, "entity.dunkleosteus.death", "mob/dunkleosteus/death");

        registerSound(TDESoundEvents.DIMORPHODON_IDLE, "entity.dimorphodon.idle", "mob/dimorphodon/idle0", "mob/dimorphodon/idle1", "mob/dimorphodon/idle2", "mob/dimorphodon/idle3", "mob/dimorphodon/idle4", "mob/dimorphodon/idle5");
        registerSound(TDESoundEvents.DIMORPHODON_SLEEP, "entity.dimorphodon.sleep", "mob/dimorphodon/sleep0", "mob/dimorphodon/sleep1");
        registerSound(TDESoundEvents.DIMORPHODON_ATTACK, "entity.dimorphodon.attack", "mob/dimorphodon/attack0", "mob/dimorphodon/attack1");
        registerSound(TDESoundEvents.DIMORPHODON_SCREAM, "entity.dimorphodon.scream", "mob/dimorphodon/death0", "mob/dimorphodon/death1");
        registerSound(TDESoundEvents.DIMORPHODON_HURT, "entity.dimorphodon.hurt", "mob/dimorphodon/hurt0", "mob/dimorphodon/hurt1");
        registerSound(TDESoundEvents.DIMORPHODON_DEATH, "entity.dimorphodon.death", "mob/dimorphodon/death0", "mob/dimorphodon/death1");

        registerSound(TDESoundEvents.TYRANNOSAURUS_IDLE, "entity.tyrannosaurus.idle", "mob/tyrannosaurus/idle0", "mob/tyrannosaurus/idle1", "mob/tyrannosaurus/idle2", "mob/tyrannosaurus/idle3");
        registerSound(TDESoundEvents.TYRANNOSAURUS_SLEEP, "entity.tyrannosaurus.sleep", "mob/tyrannosaurus/sleep0", "mob/tyrannosaurus/sleep1");
        registerSound(TDESoundEvents.TYRANNOSAURUS_ATTACK, "entity.tyrannosaurus.attack", "mob/tyrannosaurus/attack0", "mob/tyrannosaurus/attack1");
        registerSound(TDESoundEvents.TYRANNOSAURUS_RAM, "entity.tyrannosaurus.ram", "mob/tyrannosaurus/ram");
        registerSound(TDESoundEvents.TYRANNOSAURUS_YAWN, "entity.tyrannosaurus.yawn", "mob/tyrannosaurus/yawn");
        registerSound(TDESoundEvents.TYRANNOSAURUS_SNIFF, "entity.tyrannosaurus.sniff", "mob/tyrannosaurus/sniff");
        registerSound(TDESoundEvents.TYRANNOSAURUS_ROAR, "entity.tyrannosaurus.roar", "mob/tyrannosaurus/roar0", "mob/tyrannosaurus/roar1", "mob/tyrannosaurus/roar2", "mob/tyrannosaurus/roar3", "mob/tyrannosaurus/roar4");
        registerSound(TDESoundEvents.TYRANNOSAURUS_HURT, "entity.tyrannosaurus.hurt", "mob/tyrannosaurus/hurt0", "mob/tyrannosaurus/hurt1");
        registerSound(TDESoundEvents.TYRANNOSAURUS_DEATH, "entity.tyrannosaurus.death", "mob/tyrannosaurus/death0", "mob/tyrannosaurus/death1");
        registerSound(TDESoundEvents.TYRANNOSAURUS_ATTACK_GROUND, "entity.tyrannosaurus.attack_ground", "mob/tyrannosaurus/attack_ground");
        registerSound(TDESoundEvents.TYRANNOSAURUS_STEP, "entity.tyrannosaurus.step", "mob/tyrannosaurus/step0", "mob/tyrannosaurus/step1");

        registerSound(TDESoundEvents.MIXOSAURUS_IDLE, "entity.mixosaurus.idle", "mob/mixosaurus/idle0", "mob/mixosaurus/idle1", "mob/mixosaurus/idle2", "mob/mixosaurus/idle3");
        registerSound(TDESoundEvents.MIXOSAURUS_HURT, "entity.mixosaurus.hurt", "mob/mixosaurus/hurt0", "mob/mixosaurus/hurt1");
        registerSound(TDESoundEvents.MIXOSAURUS_DEATH, "entity.mixosaurus.death", "mob/mixosaurus/death0", "mob/mixosaurus/death1");

        registerSound(TDESoundEvents.DODO_IDLE, "entity.dodo.idle", "mob/dodo/idle0", "mob/dodo/idle1", "mob/dodo/idle2");
        registerSound(TDESoundEvents.DODO_HURT, "entity.dodo.hurt", "mob/dodo/hurt");
        registerSound(TDESoundEvents.DODO_DEATH, "entity.dodo.death", "mob/dodo/death");
        registerSound(TDESoundEvents.DODO_SCREAM, "entity.dodo.scream", "mob/dodo/scream");

        registerSound(TDESoundEvents.DEINONYCHUS_IDLE, "entity.deinonychus.idle", "mob/deinonychus/idle0", "mob/deinonychus/idle1", "mob/deinonychus/idle2", "mob/deinonychus/idle3", "mob/deinonychus/idle4");
        registerSound(TDESoundEvents.DEINONYCHUS_SCREAM, "entity.deinonychus.scream", "mob/deinonychus/scream0", "mob/deinonychus/scream1");
        registerSound(TDESoundEvents.DEINONYCHUS_CALL, "entity.deinonychus.call", "mob/deinonychus/call");
        registerSound(TDESoundEvents.DEINONYCHUS_ATTACK, "entity.deinonychus.attack", "mob/deinonychus/attack");
        registerSound(TDESoundEvents.DEINONYCHUS_BITE, "entity.deinonychus.bite", "mob/deinonychus/bite");
        registerSound(TDESoundEvents.DEINONYCHUS_JUMP, "entity.deinonychus.jump", "mob/deinonychus/jump");
        registerSound(TDESoundEvents.DEINONYCHUS_HURT, "entity.deinonychus.hurt", "mob/deinonychus/hurt0", "mob/deinonychus/hurt1");
        registerSound(TDESoundEvents.DEINONYCHUS_DEATH, "entity.deinonychus.death", "mob/deinonychus/death0", "mob/deinonychus/death1");

        registerSound(TDESoundEvents.DIPLOCAULUS_IDLE, "entity.diplocaulus.idle", "mob/diplocaulus/idle0", "mob/diplocaulus/idle1", "mob/diplocaulus/idle2");
        registerSound(TDESoundEvents.DIPLOCAULUS_SCREAM, "entity.diplocaulus.scream", "mob/diplocaulus/scream");
        registerSound(TDESoundEvents.DIPLOCAULUS_HURT, "entity.diplocaulus.hurt", "mob/diplocaulus/hurt");
        registerSound(TDESoundEvents.DIPLOCAULUS_DEATH, "entity.diplocaulus.death", "mob/diplocaulus/death");

        // The Sachicasaurus events come in pairs. The plain and underwater events of one action
        // pass the same subtitle suffix, so both show the same subtitle line while playing
        // different files.
        registerSound(TDESoundEvents.SACHICASAURUS_IDLE, "entity.sachicasaurus.idle", "mob/sachicasaurus/idle0", "mob/sachicasaurus/idle1", "mob/sachicasaurus/idle2");
        // The underwater idle set has four files while the plain idle set above has three; the two
        // sets are independent, so their counts do not need to match.
        registerSound(TDESoundEvents.SACHICASAURUS_IDLE_UNDERWATER, "entity.sachicasaurus.idle", "mob/sachicasaurus/idle0_underwater", "mob/sachicasaurus/idle1_underwater", "mob/sachicasaurus/idle2_underwater", "mob/sachicasaurus/idle3_underwater");
        registerSound(TDESoundEvents.SACHICASAURUS_ATTACK, "entity.sachicasaurus.attack", "mob/sachicasaurus/attack0", "mob/sachicasaurus/attack1");
        // A second attack event with its own recording that shares the attack subtitle key with
        // SACHICASAURUS_ATTACK.
        registerSound(TDESoundEvents.SACHICASAURUS_ATTACK_OTHER, "entity.sachicasaurus.attack", "mob/sachicasaurus/attack_other");
        registerSound(TDESoundEvents.SACHICASAURUS_HURT, "entity.sachicasaurus.hurt", "mob/sachicasaurus/hurt0", "mob/sachicasaurus/hurt1");
        registerSound(TDESoundEvents.SACHICASAURUS_HURT_UNDERWATER, "entity.sachicasaurus.hurt", "mob/sachicasaurus/hurt0_underwater", "mob/sachicasaurus/hurt1_underwater");
        registerSound(TDESoundEvents.SACHICASAURUS_JAW_OPEN, "entity.sachicasaurus.jaw_open", "mob/sachicasaurus/jaw_open");
        registerSound(TDESoundEvents.SACHICASAURUS_JAW_CLOSE, "entity.sachicasaurus.jaw_close", "mob/sachicasaurus/jaw_close");
        registerSound(TDESoundEvents.SACHICASAURUS_ROAR, "entity.sachicasaurus.roar", "mob/sachicasaurus/roar0", "mob/sachicasaurus/roar1", "mob/sachicasaurus/roar2");
        registerSound(TDESoundEvents.SACHICASAURUS_ROAR_UNDERWATER, "entity.sachicasaurus.roar", "mob/sachicasaurus/roar0_underwater", "mob/sachicasaurus/roar1_underwater", "mob/sachicasaurus/roar2_underwater");
        registerSound(TDESoundEvents.SACHICASAURUS_DEATH, "entity.sachicasaurus.death", "mob/sachicasaurus/death");
        registerSound(TDESoundEvents.SACHICASAURUS_DEATH_UNDERWATER, "entity.sachicasaurus.death", "mob/sachicasaurus/death_underwater");
    }

    /**
     * Block sounds for the egg use all three helpers, depending on whether the subtitle is the
     * mod's own, an existing vanilla key, or absent.
     */
    private void registerBlockSounds() {
        // The mod-prefixed key here is "subtitles.dawnera.block.egg.break", so the mod's language
        // files must define it.
        registerSound(TDESoundEvents.EGG_BREAK, "block.egg.break", "block/egg/break0", "block/egg/break1");
        // No subtitle key is set for the fall sound, so it plays without showing a subtitle line.
        registerSoundWithoutSubs(TDESoundEvents.EGG_FALL, "block/egg/fall");
        // With the vanilla-prefix helper, "block.generic.hit" becomes
        // "subtitles.block.generic.hit", a key outside the dawnera prefix. The subtitle text then
        // comes from whatever translation exists under that key rather than from one the mod adds.
        registerSoundVanillaSubs(TDESoundEvents.EGG_HIT, "block.generic.hit", "block/egg/hit0", "block/egg/hit1");
        registerSoundVanillaSubs(TDESoundEvents.EGG_PLACE, "block.generic.place", "block/egg/place0", "block/egg/place1");
        // Footstep subtitles likewise resolve to "subtitles.block.generic.footsteps", while the
        // audio still comes from the mod's own egg step files.
        registerSoundVanillaSubs(TDESoundEvents.EGG_STEP, "block.generic.footsteps", "block/egg/step0", "block/egg/step1");
    }

    /**
     * Item sounds use paths under "item/" and subtitle suffixes of the form
     * "item.<item>.<action>".
     */
    private void registerItemSounds() {
        // The follow and wait whistle events share the subtitle key
        // "subtitles.dawnera.item.bone_whistle.use" and differ only in the file played: whistle0
        // here, whistle1 below.
        registerSound(TDESoundEvents.BONE_WHISTLE_FOLLOW, "item.bone_whistle.use", "item/whistle0");
        registerSound(TDESoundEvents.BONE_WHISTLE_WAIT, "item.bone_whistle.use", "item/whistle1");

        registerSound(TDESoundEvents.BOOMERANG_THROW, "item.boomerang.throw", "item/boomerang/throw0", "item/boomerang/throw1");
        registerSound(TDESoundEvents.BOOMERANG_GROUND_IMPACT, "item.boomerang.ground_impact", "item/boomerang/ground_impact0", "item/boomerang/ground_impact1");
        registerSound(TDESoundEvents.BOOMERANG_FLY, "item.boomerang.fly", "item/boomerang/fly0", "item/boomerang/fly1", "item/boomerang/fly2", "item/boomerang/fly3");
    }

    /**
     * Sounds that belong to no single mob, block or item, such as effects, world events and
     * generic eating.
     */
    private void registerOtherSounds() {
        registerSound(TDESoundEvents.FRACTURE, "effect.fracture", "effect/fracture0", "effect/fracture1", "effect/fracture2", "effect/fracture3");
        registerSound(TDESoundEvents.TREE_FALL, "misc.tree.fall", "misc/tree_fall0", "misc/tree_fall1");
        registerSound(TDESoundEvents.BLOOD_LAND, "misc.blood.land", "misc/blood_land0", "misc/blood_land1", "misc/blood_land2");

        // The three eating events all use the subtitle suffix "generic.eat", so grass, meat and
        // short eating share one subtitle line and differ only in their file sets.
        registerSound(TDESoundEvents.EAT_GRASS, "generic.eat", "generic/eat/grass0");
        registerSound(TDESoundEvents.EAT_MEAT, "generic.eat", "generic/eat/meat0", "generic/eat/meat1");
        registerSound(TDESoundEvents.EAT_SHORT, "generic.eat", "generic/eat/short0", "generic/eat/short1");
    }

    /**
     * The main helper builds one definition with a mod-scoped subtitle key and one sound entry per
     * path, in the order given, and then adds it under the event supplied. With no paths the
     * definition is still added, carrying only its subtitle.
     */
    private void registerSound(Supplier<SoundEvent> soundEvent, String subtitle, String... sounds) {
        // The suffix is appended to the mod prefix. For example "entity.dodo.hurt" becomes the
        // translation key "subtitles.dawnera.entity.dodo.hurt".
        SoundDefinition def = definition()
                .subtitle("subtitles.dawnera." + subtitle);

        for (var sound : sounds) {
            // Each path is resolved in the dawnera namespace. For example "mob/dodo/hurt" becomes
            // dawnera:mob/dodo/hurt, which Minecraft loads from
            // assets/dawnera/sounds/mob/dodo/hurt.ogg.
            def.with(sound(new ResourceLocation("dawnera", sound)));
        }

        // Adding the finished definition under the supplied event ties the generated entry to that
        // event's registry name, so the event and the file list stay in step without repeating the
        // name here.
        add(soundEvent, def);
    }

    /**
     * Identical to registerSound except for the subtitle prefix, which leaves out the mod
     * namespace so that existing subtitle keys can be reused.
     */
    private void registerSoundVanillaSubs(Supplier<SoundEvent> soundEvent, String subtitle, String... sounds) {
        // For example "block.generic.place" becomes "subtitles.block.generic.place"; a suffix
        // given here without a matching translation would show the raw key as the subtitle.
        SoundDefinition def = definition()
                .subtitle("subtitles." + subtitle);

        for (var sound : sounds) {
            def.with(sound(new ResourceLocation("dawnera", sound)));
        }

        add(soundEvent, def);
    }

    /**
     * Same file handling as the other helpers, but it takes no subtitle argument at all. Every
     * argument after the event is treated as a sound path.
     */
    private void registerSoundWithoutSubs(Supplier<SoundEvent> soundEvent, String... sounds) {
        // The definition keeps no subtitle, which is what leaves the event's sound without an
        // on-screen subtitle line.
        SoundDefinition def = definition();

        for (var sound : sounds) {
            def.with(sound(new ResourceLocation("dawnera", sound)));
        }

        add(soundEvent, def);
    }
}
