package exec;

/**
 * Area range.
 *
 */
public class AreaRange extends DebugObject {
  /**
   * start position
   */
  private int start_position;

  /**
   * end position
   */
  private int end_position;

  /**
   * Set start position.
   *
   * @param startPosition start position
   * @see #start_position
   */
  public void setStartPosition(int startPosition) {
    // No ordering between start and end is enforced. Start may exceed end.
    this.start_position = startPosition;
  }

  /**
   * Set end position.
   *
   * @param endPosition end position
   * @see #end_position
   */
  public void setEndPosition(int endPosition) {
    this.end_position = endPosition;
  }

  /**
   * Get start position.
   *
   * @return start position
   * @see #start_position
   */
  public int getStartPosition() {
    return start_position;
  }

  /**
   * Get end position.
   *
   * @return end position
   * @see #end_position
   */
  public int getEndPosition() {
    return end_position;
  }

  /**
   * Builds a new instance through the setters instead of super.clone(), so Cloneable is not
   * needed. Inherited state gets its constructor defaults.
   */
  @Override
  public AreaRange clone() {
    AreaRange areaRange = new AreaRange();
    areaRange.setStartPosition(getStartPosition());
    areaRange.setEndPosition(getEndPosition());
    return areaRange;
  }
}
