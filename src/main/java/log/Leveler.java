/*
 * Holds a current log level inside the range reported by a LevelFormatter and answers whether
 * other levels pass it. The constructor normalizes the range so that min <= max, and records in
 * inverted whether the formatter reported them the other way round; every comparison then flips
 * direction when inverted is set. clamp maps any level outside the range to noLevel
 * (Integer.MIN_VALUE), which acts as the "nothing" marker in isLoggable, selectMin and selectMax.
 * withLevel returns this whenever the clamped level is unchanged.
 */
package log;

import app.log.LevelAware;
import app.log.LevelFormatter;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class Leveler implements LevelAware {

	public final LevelFormatter levels;
	public final int level;
	public final int noLevel;
	public boolean inverted;
	public final int min;
	public final int max;

	public Leveler(LevelFormatter levels, int level) {
		this.levels = levels;
		this.noLevel = Integer.MIN_VALUE;
		final int min = levels.getMinLevel();
		final int max = levels.getMaxLevel();
		// inverted fix
		if ((inverted = (min > max))) {
			this.min = max;
			this.max = min;
		} else {
			this.min = min;
			this.max = max;
		}
		// The stored level is clamped, so an out-of-range argument produces a Leveler whose level
		// is noLevel and which logs nothing.
		this.level = clamp(level);
		// the "no level" marker must lie outside the level range
		if (noLevel >= this.min && noLevel <= this.max) throw new IllegalArgumentException(noLevel + " != [" + this.min + "," + this.max + "]");
	}

	@Override
	public boolean isLoggable(int level) {
		if (this.level == noLevel) return false;
		final int requested = clamp(level);
		// When not inverted, a request passes if it is at most the current level: level 4 accepts
		// 2 and rejects 5. When inverted, the comparison is reversed.
		return requested != noLevel && (inverted ? this.level <= requested : this.level >= requested);
	}

	@Override
	public LevelAware withLevel(Integer level) {
		final int requested = clamp(level == null ? this.level : level.intValue());
		return (this.level == requested) ? this : new Leveler(levels, requested);
	}

	public int selectMin(int other1, int other2) {
		final int a = clamp(other1);
		final int b = clamp(other2);

		// Both inputs are clamped first, so an out-of-range value loses to the other; when both
		// are out of range, noLevel is returned.
		if (a != noLevel) {
			if (b == noLevel) return a;
			if (inverted ? a <= b : a >= b) return a;
		}
		return b;
	}

	public int selectMax(int other1, int other2) {
		final int a = clamp(other1);
		final int b = clamp(other2);

		if (a != noLevel) {
			if (b != noLevel) if (a <= b ? !inverted : inverted) return a;
			return b;
		}
		return a;
	}

	public String levelName(int level) {
		String text = levels.formatLevel(level, false);
		if (text == null || StringsKt.isBlank(text)) text = String.valueOf(level);
		return text;
	}

	public int clamp(int level) {
		// With range [2,7], the values 9 and 1 both become Integer.MIN_VALUE, while 5 stays 5.
		if (level == noLevel || (min > level || level > max)) return noLevel;
		return level;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Leveler)) return false;
		if (this == o) return true;
		final Leveler that = (Leveler) o;
		// Equality looks only at the four ints, not at the formatter instance or the inverted
		// flag.
		return level == that.level && noLevel == that.noLevel && min == that.min && max == that.max;
	}

	@Override
	public int getLevel() {
		return level;
	}

	@Override
	public int hashCode() {
		return Objects.hash(level, noLevel, min, max);
	}

	@Override
	public LevelFormatter getFormatter() {
		return levels;
	}

	@Override
	public String toString() {
		// The range is reported in the formatter's original order, undoing the swap made in the
		// constructor.
		final int min = this.inverted ? this.max : this.min;
		final int max = this.inverted ? this.min : this.max;
		final String level = levelName(this.level);
		final String minText = levelName(min);
		final String maxText = levelName(max);
		return "Leveler[level: " + level + "; min: " + min + "=" + minText + "; max: " + max + "=" + maxText + "]";
	}
}
