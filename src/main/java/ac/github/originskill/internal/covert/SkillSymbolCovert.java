/*
 * Swaps a single character between its plain form and a replacement symbol using the four pairs in
 * characterCharacterMap. A Serialize packet maps plain to replacement, and a DeSerialize packet
 * maps a replacement back to plain. The class is a conversion service registered under a bean
 * name, and each constructed object overwrites the static instance field.
 */
package ac.github.originskill.internal.covert;

import ac.github.icore.internal.conversion.ObjectConversion;
import ac.github.icore.internal.service.annotation.Bean;

import java.util.HashMap;
import java.util.Map;

@Bean("origin-skill-symbol-covert")
public class SkillSymbolCovert implements ObjectConversion<Character> {
    public static SkillSymbolCovert instance = new SkillSymbolCovert();

    public SkillSymbolCovert() {
        instance = this;
    }

    public static Map<Character, Character> characterCharacterMap = new HashMap<>();


    static {
        characterCharacterMap.put('=', '〓');
        characterCharacterMap.put(';', '；');
        characterCharacterMap.put(' ', 'Ø');
        characterCharacterMap.put('\'', '"');
    }

    /**
     * Returns null when o is not a SymbolPacket or the character has no pair: Serialize('a') gives
     * null, while Serialize('=') gives its mapped symbol. A packet of any other subclass returns
     * its own character. Iteration order does not change the result, because the keys are all
     * distinct and so are the values.
     */
    @Override
    public Character covert(Object o) {
        if (o instanceof SymbolPacket) {
            SymbolPacket symbolPacket = (SymbolPacket) o;
            char aChar = symbolPacket.aChar;
            for (Map.Entry<Character, Character> entry : characterCharacterMap.entrySet()) {
                if (symbolPacket instanceof Serialize) {
                    // 序列化(普通符号 -> 特殊符号)
                    if (entry.getKey() == aChar) {
                        return entry.getValue();
                    }
                } else if (symbolPacket instanceof DeSerialize) {
                    // 反序列化(特殊符号 -> 普通符号)
                    if (entry.getValue() == aChar) {
                        return entry.getKey();
                    }
                } else {
                    return aChar;
                }
            }
        }
        return null;
    }

    public static class Serialize extends SymbolPacket {
        public Serialize(char aChar) {
            super(aChar);
        }
    }

    public static class DeSerialize extends SymbolPacket {
        public DeSerialize(char aChar) {
            super(aChar);
        }
    }

    public abstract static class SymbolPacket {
        public char aChar;

        public SymbolPacket(char aChar) {
            this.aChar = aChar;
        }
    }
}
