precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;
varying vec4 v_color;

void main() {
    vec4 c = texture2D(u_sampler0, v_texCoord0) * texture2D(u_sampler1, v_texCoord1);
    gl_FragColor = vec4(c.rgb * v_color.rgb * v_color.a, c.a * v_color.a);
}
