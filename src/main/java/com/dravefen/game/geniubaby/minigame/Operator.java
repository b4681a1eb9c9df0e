/*
 * Three operators the quiz picks from; updateQuestionText maps them to +, - or *.
 */
package com.dravefen.game.geniubaby.minigame;

enum Operator {
	jia, jian, chen
}
