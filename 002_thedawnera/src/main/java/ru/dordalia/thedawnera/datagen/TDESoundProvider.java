/*
 * Generates this mod's sound definitions under the "dawnera" namespace during data generation.
 * registerSounds fans out to four grouped methods, and each of them calls addSound once per event.
 * addSound returns a fresh SoundProperties builder, the caller may adjust its subtitle key, and
 * build finishes it. build turns the listed file names into sound entries under the builder's
 * folder and passes the finished SoundDefinition to the provider's add, which is the only step
 * that records anything. A builder whose build is never called contributes nothing.
 */
package ru.dordalia.thedawnera.datagen;

import java.util.function.Supplier;

import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;

import static ru.dordalia.thedawnera.common.sound.TDESoundEvents.*;

public class TDESoundProvider extends SoundDefinitionsProvider {

    /**
     * Creating an instance is enough to wire the provider in, because the constructor registers
     * itself with the generator; the run flag goes to addProvider unchanged.
     */
    protected TDESoundProvider(boolean run, DataGenerator generator, ExistingFileHelper helper) {
        // The mod id given here must match the "dawnera" namespace that build hard-codes into
        // resource locations and subtitle keys.
        super(generator.getPackOutput(), "dawnera", helper);
        generator.addProvider(run, this);
    }

    /**
     * Called by the Forge provider when it runs; every definition comes from the four group calls
     * below.
     */
    @Override
    public void registerSounds() {
        registerItemSounds();
        registerBlockSounds();
        registerMobSounds();
        registerOtherSounds();
    }

    /**
     * Each entry passes the mob's folder as the path and bare file names to build. For example,
     * CERATOSAURUS_IDLE gets four variants, dawnera:mob/ceratosaurus/idle0 through idle3. Entries
     * without a subs call fall back to the default subtitle key in build.
     */
    private void registerMobSounds() {
        this.addSound(CERATOSAURUS_IDLE, "mob/ceratosaurus")
                .build("idle0", "idle1", "idle2", "idle3");

        this.addSound(CERATOSAURUS_SLEEP, "mob/ceratosaurus")
                .build("sleep0", "sleep1");

        this.addSound(CERATOSAURUS_ATTACK, "mob/ceratosaurus")
                .build("attack0", "attack1");

        this.addSound(CERATOSAURUS_ROAR, "mob/ceratosaurus")
                .build("roar0", "roar1");

        this.addSound(CERATOSAURUS_ROAR_STRONG, "mob/ceratosaurus")
                .build("roar_strong");

        this.addSound(CERATOSAURUS_HURT, "mob/ceratosaurus")
                .build("hurt0", "hurt1");

        this.addSound(CERATOSAURUS_DEATH, "mob/ceratosaurus")
                .build("death");

        this.addSound(CERATOSAURUS_STEP, "mob/ceratosaurus")
                .build("step0", "step1");


        this.addSound(STRUTHIOMIMUS_IDLE, "mob/struthiomimus")
                .build("idle0", "idle1", "idle2", "idle3", "idle4", "idle5", "idle6", "idle7");

        this.addSound(STRUTHIOMIMUS_ATTACK, "mob/struthiomimus")
                .build("attack0", "attack1");

        this.addSound(STRUTHIOMIMUS_SCREAM, "mob/struthiomimus")
                .build("scream");

        this.addSound(STRUTHIOMIMUS_HURT, "mob/struthiomimus")
                .build("hurt0", "hurt1");

        this.addSound(STRUTHIOMIMUS_DEATH, "mob/struthiomimus")
                .build("death");


        this.addSound(PSITTACOSAURUS_IDLE, "mob/psittacosaurus")
                .build("idle0", "idle1", "idle2", "idle3");

        this.addSound(PSITTACOSAURUS_ATTACK, "mob/psittacosaurus")
                .build("attack0", "attack1");

        this.addSound(PSITTACOSAURUS_SCREAM, "mob/psittacosaurus")
                .build("scream");

        this.addSound(PSITTACOSAURUS_HURT, "mob/psittacosaurus")
                .build("hurt0", "hurt1");

        this.addSound(PSITTACOSAURUS_DEATH, "mob/psittacosaurus")
                .build("death0", "death1");


        this.addSound(DIABLOCERATOPS_IDLE, "mob/diabloceratops")
                .build("idle0", "idle1", "idle2", "idle3", "idle4");

        this.addSound(DIABLOCERATOPS_ATTACK, "mob/diabloceratops")
                .build("attack0", "attack1");

        this.addSound(DIABLOCERATOPS_SCREAM, "mob/diabloceratops")
                .build("scream");

        this.addSound(DIABLOCERATOPS_HURT, "mob/diabloceratops")
                .build("hurt");

        this.addSound(DIABLOCERATOPS_DEATH, "mob/diabloceratops")
                .build("death0", "death1");

        this.addSound(DIABLOCERATOPS_STEP, "mob/diabloceratops")
                .build("step0", "step1");


        this.addSound(TRICERATOPS_IDLE, "mob/triceratops")
                .build("idle0", "idle1", "idle2", "idle3", "idle4");

        this.addSound(TRICERATOPS_ATTACK, "mob/triceratops")
                .build("attack0", "attack1");

        this.addSound(TRICERATOPS_SCREAM, "mob/triceratops")
                .build("scream");

        this.addSound(TRICERATOPS_HURT, "mob/triceratops")
                .build("hurt0", "hurt1");

        this.addSound(TRICERATOPS_DEATH, "mob/triceratops")
                .build("death0", "death1");

        this.addSound(TRICERATOPS_STEP, "mob/triceratops")
                .build("step0", "step1");


        this.addSound(DUNKLEOSTEUS_IDLE, "mob/dunkleosteus")
                .build("idle0", "idle1", "idle2");

        this.addSound(DUNKLEOSTEUS_ATTACK, "mob/dunkleosteus")
                .build("attack0", "attack1");

        this.addSound(DUNKLEOSTEUS_RAM, "mob/dunkleosteus")
                .build("ram0", "ram1");

        this.addSound(DUNKLEOSTEUS_HURT, "mob/dunkleosteus")
                .build("hurt0", "hurt1");

        this.addSound(DUNKLEOSTEUS_DEATH, "mob/dunkleosteus")
                .build("death");


        this.addSound(DIMORPHODON_IDLE, "mob/dimorphodon")
                .build("idle0", "idle1", "idle2", "idle3", "idle4", "idle5");

        this.addSound(DIMORPHODON_SLEEP, "mob/dimorphodon")
                .build("sleep0", "sleep1");

        this.addSound(DIMORPHODON_ATTACK, "mob/dimorphodon")
                .build("attack0", "attack1");

        this.addSound(DIMORPHODON_SCREAM, "mob/dimorphodon")
                .build("scream0", "scream1");

        this.addSound(DIMORPHODON_HURT, "mob/dimorphodon")
                .build("hurt0", "hurt1");

        this.addSound(DIMORPHODON_DEATH, "mob/dimorphodon")
                .build("death0", "death1");


        this.addSound(TYRANNOSAURUS_IDLE, "mob/tyrannosaurus")
                .build("idle0", "idle1", "idle2", "idle3");

        this.addSound(TYRANNOSAURUS_SLEEP, "mob/tyrannosaurus")
                .build("sleep0", "sleep1");

        this.addSound(TYRANNOSAURUS_ATTACK, "mob/tyrannosaurus")
                .build("attack0", "attack1");

        this.addSound(TYRANNOSAURUS_RAM, "mob/tyrannosaurus")
                .build("ram");

        this.addSound(TYRANNOSAURUS_YAWN, "mob/tyrannosaurus")
                .build("yawn");

        this.addSound(TYRANNOSAURUS_SNIFF, "mob/tyrannosaurus")
                .build("sniff");

        this.addSound(TYRANNOSAURUS_ROAR, "mob/tyrannosaurus")
                .build("roar0", "roar1", "roar2", "roar3", "roar4");

        this.addSound(TYRANNOSAURUS_HURT, "mob/tyrannosaurus")
                .build("hurt0", "hurt1");

        this.addSound(TYRANNOSAURUS_DEATH, "mob/tyrannosaurus")
                .build("death0", "death1");

        this.addSound(TYRANNOSAURUS_ATTACK_GROUND, "mob/tyrannosaurus")
                .build("attack_ground");

        this.addSound(TYRANNOSAURUS_STEP, "mob/tyrannosaurus")
                .build("step0", "step1");


        this.addSound(MIXOSAURUS_IDLE, "mob/mixosaurus")
                .build("idle0", "idle1", "idle2", "idle3");

        this.addSound(MIXOSAURUS_HURT, "mob/mixosaurus")
                .build("hurt0", "hurt1");

        this.addSound(MIXOSAURUS_DEATH, "mob/mixosaurus")
                .build("death0", "death1");


        this.addSound(DODO_IDLE, "mob/dodo")
                .build("idle0", "idle1", "idle2");

        this.addSound(DODO_HURT, "mob/dodo")
                .build("hurt");

        this.addSound(DODO_DEATH, "mob/dodo")
                .build("death");

        this.addSound(DODO_SCREAM, "mob/dodo")
                .build("scream");


        this.addSound(DEINONYCHUS_IDLE, "mob/deinonychus")
                .build("idle0", "idle1", "idle2", "idle3", "idle4");

        this.addSound(DEINONYCHUS_SCREAM, "mob/deinonychus")
                .build("scream0", "scream1");

        this.addSound(DEINONYCHUS_CALL, "mob/deinonychus")
                .build("call");

        this.addSound(DEINONYCHUS_ATTACK, "mob/deinonychus")
                .build("attack");

        this.addSound(DEINONYCHUS_BITE, "mob/deinonychus")
                .build("bite");

        this.addSound(DEINONYCHUS_JUMP, "mob/deinonychus")
                .build("jump");

        this.addSound(DEINONYCHUS_HURT, "mob/deinonychus")
                .build("hurt0", "hurt1");

        this.addSound(DEINONYCHUS_DEATH, "mob/deinonychus")
                .build("death0", "death1");


        this.addSound(DIPLOCAULUS_IDLE, "mob/diplocaulus")
                .build("idle0", "idle1", "idle2");

        this.addSound(DIPLOCAULUS_SCREAM, "mob/diplocaulus")
                .build("scream");

        this.addSound(DIPLOCAULUS_HURT, "mob/diplocaulus")
                .build("hurt");

        this.addSound(DIPLOCAULUS_DEATH, "mob/diplocaulus")
                .build("death");


        this.addSound(SACHICASAURUS_IDLE, "mob/sachicasaurus")
                .build("idle0", "idle1", "idle2");

        // Underwater events borrow the subtitle key of their dry counterpart through
        // subs(Supplier), so both show the same subtitle, while their sounds are separate files
        // with the _underwater suffix.
        this.addSound(SACHICASAURUS_IDLE_UNDERWATER, "mob/sachicasaurus")
                .subs(SACHICASAURUS_IDLE)
                .build("idle0_underwater", "idle1_underwater", "idle2_underwater", "idle3_underwater");

        // An explicit string key, resolving to subtitles.dawnera.entity.sachicasaurus.attack.
        this.addSound(SACHICASAURUS_ATTACK, "mob/sachicasaurus")
                .subs("entity.sachicasaurus.attack")
                .build("attack0", "attack1");

        // The second subs call overwrites the first, so the key ends up as the string form, the
        // same as SACHICASAURUS_ATTACK's above. The Supplier call still runs and calls get() on
        // SACHICASAURUS_ATTACK.
        this.addSound(SACHICASAURUS_ATTACK_OTHER, "mob/sachicasaurus")
                .subs(SACHICASAURUS_ATTACK).subs("entity.sachicasaurus.attack")
                .build("attack_other");

        this.addSound(SACHICASAURUS_HURT, "mob/sachicasaurus")
                .build("hurt0", "hurt1");

        this.addSound(SACHICASAURUS_HURT_UNDERWATER, "mob/sachicasaurus")
                .subs(SACHICASAURUS_HURT)
                .build("hurt0_underwater", "hurt1_underwater");

        this.addSound(SACHICASAURUS_JAW_OPEN, "mob/sachicasaurus")
                .build("jaw_open");

        this.addSound(SACHICASAURUS_JAW_CLOSE, "mob/sachicasaurus")
                .build("jaw_close");

        this.addSound(SACHICASAURUS_ROAR, "mob/sachicasaurus")
                .build("roar0", "roar1", "roar2");

        this.addSound(SACHICASAURUS_ROAR_UNDERWATER, "mob/sachicasaurus")
                .subs(SACHICASAURUS_ROAR)
                .build("roar0_underwater", "roar1_underwater", "roar2_underwater");

        this.addSound(SACHICASAURUS_DEATH, "mob/sachicasaurus")
                .build("death");

        this.addSound(SACHICASAURUS_DEATH_UNDERWATER, "mob/sachicasaurus")
                .subs(SACHICASAURUS_DEATH)
                .build("death_underwater");
    }

    /**
     * Egg sounds mix the three subtitle modes: default, none, and keys from the base game.
     */
    private void registerBlockSounds() {
        this.addSound(EGG_BREAK, "block/egg")
                .build("break0", "break1");

        // noSubs makes build skip the subtitle entirely, so EGG_FALL gets no subtitle at all.
        this.addSound(EGG_FALL, "block/egg")
                .noSubs()
                .build("fall");

        // vanillaSubs leaves out the mod prefix, giving subtitles.block.generic.hit, a base-game
        // key rather than one of this mod's.
        this.addSound(EGG_HIT, "block/egg")
                .vanillaSubs("block.generic.hit")
                .build("hit0", "hit1");

        this.addSound(EGG_PLACE, "block/egg")
                .vanillaSubs("block.generic.place")
                .build("place0", "place1");

        this.addSound(EGG_STEP, "block/egg")
                .vanillaSubs("block.generic.footsteps")
                .build("step0", "step1");
    }

    private void registerItemSounds() {
        // Both whistle events share the key subtitles.dawnera.item.whistle.use, and each has
        // exactly one file: whistle0 for follow and whistle1 for wait.
        this.addSound(BONE_WHISTLE_FOLLOW, "item/whistle")
                .subs("item.whistle.use")
                .build("whistle0");

        this.addSound(BONE_WHISTLE_WAIT, "item/whistle")
                .subs("item.whistle.use")
                .build("whistle1");

        this.addSound(BOOMERANG_THROW, "item/boomerang")
                .build("throw0", "throw1");

        this.addSound(BOOMERANG_GROUND_IMPACT, "item/boomerang")
                .build("ground_impact0", "ground_impact1");

        this.addSound(BOOMERANG_FLY, "item/boomerang")
                .build("fly0", "fly1", "fly2", "fly3");
    }

    /**
     * Unlike the other groups this one is protected, so a subclass can override it; registerSounds
     * calls it last.
     */
    protected void registerOtherSounds() {
        this.addSound(FRACTURE, "effect")
                .build("fracture0", "fracture1", "fracture2", "fracture3");

        this.addSound(TREE_FALL, "misc")
                .build("tree_fall0", "tree_fall1");

        this.addSound(BLOOD_LAND, "misc")
                .build("blood_land0", "blood_land1", "blood_land2");

        // The three eat events share subtitles.dawnera.generic.eat, and their files live under
        // dawnera:generic/eat/.
        this.addSound(EAT_GRASS, "generic/eat")
                .subs("generic.eat")
                .build("grass0");

        this.addSound(EAT_MEAT, "generic/eat")
                .subs("generic.eat")
                .build("meat0", "meat1");

        this.addSound(EAT_SHORT, "generic/eat")
                .subs("generic.eat")
                .build("short0", "short1");
    }

    /**
     * Only starts a builder; nothing is registered until build is called on the returned object.
     * path is a folder relative to the namespace with no leading or trailing slash, because build
     * inserts the slash itself.
     */
    protected SoundProperties addSound(Supplier<SoundEvent> soundEvent, String path) {
        return new SoundProperties(soundEvent, path);
    }

    /**
     * A non-static inner class, so build can reach the enclosing provider's add. Holds the
     * settings for a single event.
     */
    protected class SoundProperties {
        /**
         * Starts true; noSubs is the only way to turn it off, and that wins over any key set by
         * subs or vanillaSubs.
         */
        private boolean hasSubtitles = true;
        /**
         * The full subtitle key. It stays null until subs or vanillaSubs is called, and that null
         * is how build decides to fall back. Each call replaces the previous value.
         */
        private String subtitles;
        private String path;
        private Supplier<SoundEvent> soundEvent;

        public SoundProperties(Supplier<SoundEvent> soundEvent, String path) {
            this.soundEvent = soundEvent;
            this.path = path;
        }

        public SoundProperties noSubs() {
            this.hasSubtitles = false;
            return this;
        }

        /**
         * Derives the key from another event through m_11660_ and m_135815_, the same expression
         * build uses for its fallback. get() is called right away, so the supplied event must
         * already resolve when this runs.
         */
        public SoundProperties subs(Supplier<SoundEvent> soundEvent) {
            this.subtitles = "subtitles.dawnera." + soundEvent.get().m_11660_().m_135815_();
            return this;
        }

        /**
         * Adds the mod's subtitle prefix: "item.whistle.use" becomes
         * subtitles.dawnera.item.whistle.use.
         */
        public SoundProperties subs(String subtitles) {
            this.subtitles = "subtitles.dawnera." + subtitles;
            return this;
        }

        /**
         * For keys outside this mod: "block.generic.place" becomes subtitles.block.generic.place.
         */
        public SoundProperties vanillaSubs(String vanillaSubtitles) {
            this.subtitles = "subtitles." + vanillaSubtitles;
            return this;
        }

        /**
         * Each argument is one file name inside path, and the entries follow the argument order.
         * With no arguments the definition is still added, with no sounds.
         */
        public void build(String... sounds) {
            SoundDefinition def = definition();
            // When hasSubtitles is false this whole block is skipped, even if subs has set a key.
            if (this.hasSubtitles) {
                // Without an explicit subtitle, the sound event's own path is used as the key
                if (this.subtitles == null) {
                    def = def.subtitle("subtitles.dawnera." + soundEvent.get().m_11660_().m_135815_());
                } else {
                    def = def.subtitle(this.subtitles);
                }
            }
            for (String sound : sounds) {
                // For example, path "item/boomerang" with "fly2" gives
                // dawnera:item/boomerang/fly2, which points to sounds/item/boomerang/fly2.ogg in
                // the mod's assets.
                def.with(sound(new ResourceLocation("dawnera", path + "/" + sound)));
            }
            // TDESoundProvider.this reaches the outer provider's add; this is the step that ties
            // the definition to soundEvent.
            TDESoundProvider.this.add(soundEvent, def);
        }
    }
}
