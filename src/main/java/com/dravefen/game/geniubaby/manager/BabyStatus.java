/*
 * Three states a baby moves through: feeding, listening, then speaking.
 */
package com.dravefen.game.geniubaby.manager;

public enum BabyStatus {
	feeding, listening, speaking
}
