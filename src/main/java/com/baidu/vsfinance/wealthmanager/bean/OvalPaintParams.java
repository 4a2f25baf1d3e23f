package com.baidu.vsfinance.wealthmanager.bean;

/**
 * One arc of the oval chart: its colour and angle, plus the start angle and sweep that the
 * rotation animation draws at the current frame.
 */
public class OvalPaintParams {
    private int color;
    private float angle;
    private float rotateStartAngleTimePiece;
    private float rotateArcPreTimePiece;

    public OvalPaintParams(int color, float angle) {
        this.color = color;
        this.angle = angle;
    }

    public int getColor() {
        return color;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getRotateStartAngleTimePiece() {
        return rotateStartAngleTimePiece;
    }

    public void setRotateStartAngleTimePiece(float rotateStartAngleTimePiece) {
        this.rotateStartAngleTimePiece = rotateStartAngleTimePiece;
    }

    public float getRotateArcPreTimePiece() {
        return rotateArcPreTimePiece;
    }

    public void setRotateArcPreTimePiece(float rotateArcPreTimePiece) {
        this.rotateArcPreTimePiece = rotateArcPreTimePiece;
    }
}
