/*
 * Represents a configurable number that is either fixed, drawn between two bounds, or picked from
 * weighted choices, and exposes it as an int, float or double. Ranged and Weighted draw a new
 * value on every getter call, so a caller that needs one consistent value must read it once and
 * keep it. The Gson deserializer picks the variant from the JSON shape: a plain number or string
 * gives Uniform, a "min-max" string gives Ranged, and an array of "value,weight" strings gives
 * Weighted.
 */
package ru.dordalia.thedawnera.common.entity.behaviour.properties.misc;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import ru.astemir.astemirlib.common.math.RandomUtils;
import ru.dordalia.thedawnera.common.utils.WeightedRandom;

public abstract class NumberProperty {
    
    public static class Uniform extends NumberProperty{
        private double number;

        public Uniform(double number){
            this.number = number;
        }

        @Override
        public int getInt(){
            // The cast truncates toward zero: 2.9 gives 2 and -1.5 gives -1.
            return (int)number;
        }

        @Override
        public float getFloat(){
            return (float)number;
        }

        @Override
        public double getDouble() {
            return number;
        }
    }

    public static class Ranged extends NumberProperty{
        private double minValue;
        private double maxValue;

        public Ranged(double minValue, double maxValue){
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        @Override
        public int getInt(){
            // The bounds are truncated before drawing: ranged(1.5, 3.7) draws with randomInt(1,
            // 3).
            return RandomUtils.randomInt((int)minValue, (int)maxValue);
        }

        @Override
        public float getFloat(){
            return RandomUtils.randomFloat((float)minValue, (float)maxValue);
        }

        @Override
        public double getDouble() {
            // The value is drawn through randomFloat, so it carries float precision even though
            // the bounds are doubles.
            return RandomUtils.randomFloat((float)minValue, (float)maxValue);
        }

        public double getMinValue() {
            return minValue;
        }

        public double getMaxValue() {
            return maxValue;
        }
    }

    public static class Weighted extends NumberProperty{
        private WeightedRandom<Double> weightedRandom = new WeightedRandom<>();

        /**
         * Map keys are the candidate numbers and values are their weights, and WeightedRandom.put
         * takes the weight first, hence the swap.
         */
        public Weighted(Map<Double, Float> randomMap){
            for (Map.Entry<Double, Float> entry : randomMap.entrySet()){
                weightedRandom.put(entry.getValue(), entry.getKey());
            }
        }

        @Override
        public int getInt(){
            return weightedRandom.random().intValue();
        }

        @Override
        public float getFloat(){
            return weightedRandom.random().floatValue();
        }

        @Override
        public double getDouble() {
            return weightedRandom.random().doubleValue();
        }
    }

    public abstract int getInt();

    public abstract float getFloat();

    public abstract double getDouble();

    public static Uniform uniform(double number){
        return new Uniform(number);
    }

    public static Ranged ranged(double minValue, double maxValue){
        return new Ranged(minValue,maxValue);
    }

    public static Weighted weighted(Map<Double, Float> number){
        return new Weighted(number);
    }

    public static class Deserializer implements JsonDeserializer<NumberProperty> {
        
        @Override
        public NumberProperty deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()){
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                if (primitive.isString()){
                    String str = primitive.getAsString();
                    // A string with "-" after its first character is read as a range: "2-5" gives ranged(2, 5).
                    int separator = str.indexOf('-', 1);
                    if (separator > 0){
                        // Negative bounds work because the search starts after the first
                        // character: "-5--2" splits at index 2 into ranged(-5, -2), while "-3" has
                        // no later '-' and becomes uniform(-3).
                        return NumberProperty.ranged(Double.parseDouble(str.substring(0, separator)), Double.parseDouble(str.substring(separator + 1)));
                    }else{
                        double value = Double.parseDouble(str);
                        return NumberProperty.uniform(value);
                    }
                }else if (primitive.isNumber()){
                    return NumberProperty.uniform(primitive.getAsNumber().doubleValue());
                }
            }else if (json.isJsonArray()){
                Map<Double, Float> numberMap = new HashMap<>();
                for (JsonElement element : json.getAsJsonArray()){
                    if (element.isJsonPrimitive()){
                        String str = element.getAsString();
                        // Each primitive element is "value,weight" with an optional percent sign,
                        // so "3,25%" maps 3 to weight 25; non-primitive elements are skipped.
                        if (str.contains(",")){
                            String[] split = str.split(",");
                            numberMap.put(Double.parseDouble(split[0]), Float.parseFloat(split[1].replace("%", "")));
                        }else{
                            double value = Double.parseDouble(str);
                            // An element without a comma ends parsing at once and returns it as a
                            // uniform value, dropping the entries read before it.
                            return NumberProperty.uniform(value);
                        }
                    }
                }
                return NumberProperty.weighted(numberMap);
            }
            // Boolean primitives, objects and JSON null all fall through to uniform(0).
            return NumberProperty.uniform(0);
        }
    }
}
