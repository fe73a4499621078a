/*
 * Maps between player level and experience with a power curve, and derives a display scale and a
 * bonus from the level.
 */
package com.ralmeto.android.fishfarm2.modes;

public class ExperienceCurve
{
	// Inverse of levelToExperience.
	public static int experienceToLevel(long points)
	{
		// Example: 20 points gives floor(1 + 1) = 2, and 0 points gives level 1.
		return (int)Math.floor(1.0 + Math.pow(points / 20.0, 1.0 / 2.3));
	}

	public static double levelToScale(int level)
	{
		// Level 1 gives ln 4 / ln 1.8, about 2.36; level 0 gives Math.log(0), which is negative
		// infinity.
		return Math.log(level * 4.0) / Math.log(1.8);
	}

	public static double levelToBonus(int level)
	{
		return level < 1 ? 0.0 : (level-1) / 10.0;
	}

	public static long levelToExperience(int level)
	{
		// Level 3 gives 20 × 2^2.3 ≈ 98.5, rounded up to 99, so experienceToNextLevel(2) is 99 −
		// 20 = 79.
		return level < 1 ? 0 : (long)Math.ceil(20.0 * Math.pow(level-1, 2.3)); 
	}

	public static long experienceToNextLevel(int level)
	{
		return levelToExperience(level + 1) - levelToExperience(level);
	}
}
