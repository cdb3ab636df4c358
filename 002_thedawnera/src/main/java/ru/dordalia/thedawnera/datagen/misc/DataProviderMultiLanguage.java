/*
 * Collects translation strings per language in memory and writes them out as one JSON file per
 * language in the resource pack. A subclass fills in addTranslations by calling the add overloads.
 * The entry point m_213708_ calls it first, then turns each language's key map into a JSON object
 * and schedules a write under <modid>/lang/<id>.json. The outer map is keyed by the enum, so
 * languages are visited in declaration order, and each inner map sorts its keys, so JSON
 * properties come out alphabetically.
 */
package ru.dordalia.thedawnera.datagen.misc;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/**
 * Class {@code DataProviderMultiLanguage} - data provider for variety of languages
 */
public abstract class DataProviderMultiLanguage implements DataProvider {

    private final Map<Language, Map<String, String>> langMap = new TreeMap<>();
    private final PackOutput output;
    private final String modid;

    public DataProviderMultiLanguage(PackOutput output, String modid) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> m_213708_(CachedOutput cache) {
        // addTranslations runs on every call, so running the same instance twice re-adds every key
        // and throws on the first duplicate.
        this.addTranslations();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        if (!langMap.isEmpty()) {
            langMap.forEach((lang, data) -> {
                JsonObject json = new JsonObject();
                data.forEach(json::addProperty);

                // Lowercasing with Locale.ROOT keeps the file name independent of the JVM locale,
                // e.g. zh_CN becomes zh_cn.json.
                futures.add(DataProvider.m_253162_(cache, json, this.output.m_247566_(PackOutput.Target.RESOURCE_PACK)
                        .resolve(this.modid)
                        .resolve("lang")
                        .resolve(lang.id.toLowerCase(Locale.ROOT) + ".json")));
            });
        }

        // With no translations the array is empty and allOf returns an already completed future,
        // so nothing is written.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() {
        return "Multiple Language Provider";
    }

    public boolean hasKey(Language language, String key) {
        // getOrDefault hands back a throwaway map for an unseen language, so asking never creates
        // an entry.
        Map<String, String> data = this.langMap.getOrDefault(language, new TreeMap<>());
        return data.containsKey(key);
    }

    public void add(Language language, String key, String value) {
        // The first key for a language starts a fresh map that is only stored in langMap after the
        // put; a key already present for the same language throws, while the same key under
        // another language is allowed.
        Map<String, String> data = this.langMap.getOrDefault(language, new TreeMap<>());
        if (data.put(key, value) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        } else {
            this.langMap.put(language, data);
        }
    }

    /**
     * Each typed overload derives the translation key from the object itself and funnels into the
     * string version, so duplicate detection covers all of them alike.
     */
    public void add(Language language, Block key, String name) {
        this.add(language, key.m_7705_(), name);
    }

    public void add(Language language, Item key, String name) {
        this.add(language, key.m_5524_(), name);
    }

    public void add(Language language, ItemStack key, String name) {
        this.add(language, key.m_41778_(), name);
    }

    public void add(Language language, MobEffect key, String name) {
        this.add(language, key.m_19481_(), name);
    }

    public void add(Language language, Enchantment key, String name) {
        this.add(language, key.m_44704_(), name);
    }

    public void add(Language language, EntityType<?> key, String name) {
        this.add(language, key.m_20675_(), name);
    }

    /**
     * The supplier is resolved immediately, so it must already return its object when
     * addTranslations runs.
     */
    public void addItem(Language language, Supplier<? extends Item> key, String name) {
        this.add(language, key.get(), name);
    }

    public void addBlock(Language language, Supplier<? extends Block> key, String name) {
        this.add(language, key.get(), name);
    }

    public void addItemStack(Language language, Supplier<ItemStack> key, String name) {
        this.add(language, key.get(), name);
    }

    public void addEnchantment(Language language, Supplier<? extends Enchantment> key, String name) {
        this.add(language, key.get(), name);
    }

    public void addEffect(Language language, Supplier<? extends MobEffect> key, String name) {
        this.add(language, key.get(), name);
    }

    public void addEntityType(Language language, Supplier<? extends EntityType<?>> key, String name) {
        this.add(language, key.get(), name);
    }

    /**
     * The id, lowercased, is used as the language file name.
     */
    public enum Language {
        ARABIC("ar_sa"),
        ALBANIAN("sq_al"),
        BULGARIAN("bg_BG"),
        CATALAN("ca_es"),
        CHINESE_SIMPLIFIED("zh_CN"),
        CHINESE_TRADITIONAL("zh_TW"),
        CROATIAN("hr_hr"),
        CZECH("cs_CZ"),
        DANISH("da_DK"),
        DUTCH("nl_NL"),
        ENGLISH("en_us"),
        FINNISH("fi_fi"),
        FRENCH("fr_FR"),
        GERMAN("de_DE"),
        GREEK("el_gr"),
        HEBREW("he_IL"),
        HUNGARIAN("hu_HU"),
        INDONESIAN("id_ID"),
        ITALIAN("it_IT"),
        JAPANESE("ja_jp"),
        KOREAN("ko_KR"),
        NORWEGIAN("nb_NO"),
        PERSIAN("fa_IR"),
        POLISH("pl_PL"),
        PORTUGUESE("pt_PT"),
        ROMANIAN("ro_RO"),
        RUSSIAN("ru_ru"),
        SLOVENIAN("sl_SI"),
        SPANISH("es_ES"),
        SWEDISH("sv_SE"),
        THAI("th_th"),
        TURKISH("tr_TR"),
        UKRAINIAN("uk_ua");

        /**
         * Ids mix letter case; only the lowercased form reaches the file name.
         */
        private String id;

        Language(String id) {
            this.id = id;
        }
    }
}
