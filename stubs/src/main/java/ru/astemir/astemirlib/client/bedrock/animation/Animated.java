// Replaces astemirlib's ru.astemir.astemirlib.client.bedrock.animation.Animated (written from the mod's calls).
package ru.astemir.astemirlib.client.bedrock.animation;

import ru.astemir.astemirlib.client.bedrock.animation.data.Animator;
import ru.astemir.astemirlib.client.bedrock.model.BedrockModel;

/** Something drawn with a Bedrock model: it keeps its own Animator (bone transforms, playing animations). */
public interface Animated {
    Animator getOrCreateAnimator(BedrockModel model);
}
